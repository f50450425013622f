/*
 * Backs a BattleStore for a live room by forwarding request, accept, reject, cancel and exit calls
 * to the shared engine battle manager, wrapping each caller handler in an adapter callback. Three
 * state flows hold the battle info, seat users and config map, and BattleState is built over those
 * same flows. A LiveBattleObserver is created in init with this store and is attached to the
 * manager in onRoomEntered. It is detached in onRoomRemoved, so events reach it only between those
 * two calls.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine
import io.trtc.tuikit.atomicxcore.api.BattleConfig
import io.trtc.tuikit.atomicxcore.api.BattleInfo
import io.trtc.tuikit.atomicxcore.api.BattleListener
import io.trtc.tuikit.atomicxcore.api.SeatUserInfo
import io.trtc.tuikit.atomicxcore.api.BattleRequestCallback
import io.trtc.tuikit.atomicxcore.api.BattleState
import io.trtc.tuikit.atomicxcore.api.BattleStore
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.LiveInfo
import io.trtc.tuikit.atomicxcore.api.LiveUserInfo
import app.liveroom.ListenerMatcher
import app.liveroom.ListenerRegistry
import kotlinx.coroutines.flow.MutableStateFlow

class BattleStoreImpl(liveId: String) : BattleStore(), LiveRoomListener {

	/**
	 * Internal, so code in this module can write it directly; userList and battleConfig are
	 * private and are reached through the getters below.
	 */
	internal val battleInfo = MutableStateFlow(BattleInfo())
	private val userList = MutableStateFlow(emptyList<SeatUserInfo>())
	private val battleConfig = MutableStateFlow(emptyMap<String, Int>())
	internal fun getUserList() = userList
	internal fun getBattleConfig() = battleConfig

	/**
	 * Built once from the same flow instances, so later writes to those flows show through
	 * battleState without reassigning it.
	 */
	override val battleState: BattleState = BattleState(battleInfo, userList, battleConfig)

	/**
	 * Filled and emptied by addBattleListener and removeBattleListener, and pruned with
	 * ListenerMatcher when the room is removed.
	 */
	internal val listeners = ListenerRegistry<BattleListener>()

	private val battleManager: TUILiveBattleManager

	private val observer: LiveBattleObserver

	override fun onRoomEntered(liveId: String) {
		// Attaches the observer created in init; nothing is attached to the manager at
		// construction time.
		battleManager.addObserver(observer)
	}

	override fun onRoomRemoved(liveId: String) {
		// Clears every registered item that ListenerMatcher accepts before the engine observer is
		// detached.
		listeners.items.removeAll(ListenerMatcher)
		battleManager.removeObserver(observer)
	}

	override fun addBattleListener(listener: BattleListener?) {
		listeners.add(listener)
	}

	override fun acceptBattle(battleId: String?, callback: CompletionHandler?) {
		battleManager.acceptBattle(battleId, RoomCompletionAdapter(callback))
	}

	override fun cancelBattleRequest(battleId: String?, userIdList: List<String>, callback: CompletionHandler?) {
		battleManager.cancelBattleRequest(battleId, userIdList, CancelBattleRequestCallback(callback))
	}

	override fun exitBattle(battleId: String?, callback: CompletionHandler?) {
		battleManager.exitBattle(battleId, ExitBattleCallback(callback))
	}

	override fun onLiveInfoUpdated(liveInfo: LiveInfo) {

	}

	override fun rejectBattle(battleId: String?, callback: CompletionHandler?) {
		battleManager.rejectBattle(battleId, RejectBattleCallback(callback))
	}

	override fun removeBattleListener(listener: BattleListener?) {
		listeners.remove(listener)
	}

	override fun requestBattle(
		config: BattleConfig,
		userIdList: List<String>,
		timeout: Int,
		completionHandler: BattleRequestCallback?,
	) {
		val engineConfig: TUILiveBattleManager.BattleConfig = if (config == null) {
			TUILiveBattleManager.BattleConfig()
		} else {
			// Copies duration, needResponse and extensionInfo field by field into the engine's own
			// config type; any other engine fields keep their defaults.
			val battleConfig: TUILiveBattleManager.BattleConfig = TUILiveBattleManager.BattleConfig()
			battleConfig.duration = config.duration
			battleConfig.needResponse = config.needResponse
			battleConfig.extensionInfo = config.extensionInfo
			battleConfig
		}
		// The timeout is passed through unchanged, and TuiBattleRequestAdapter carries the
		// engine's result back to the caller's BattleRequestCallback.
		battleManager.requestBattle(engineConfig, userIdList, timeout, TuiBattleRequestAdapter(completionHandler))
	}

	init {
		// Both vals are assigned exactly once here, and the observer is given this store.
		this.battleManager = TUIRoomEngine.sharedInstance().liveBattleManager
		this.observer = LiveBattleObserver(this)
	}
}
