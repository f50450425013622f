/*
 * Reacts to each emitted live info for a core view. When the list store's current live matches the
 * view's non-empty liveId, it re-binds state for that room. It shows video for users who already
 * stream, swaps in a fresh room engine observer and battle listener, and starts a main-thread job
 * for the seat list. An emitted info with an empty liveId unsubscribes instead. Store lookup goes
 * through a helper keyed by class name.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine
import io.trtc.tuikit.atomicxcore.api.AudioEffectStore
import io.trtc.tuikit.atomicxcore.api.BarrageStore
import io.trtc.tuikit.atomicxcore.api.BaseBeautyStore
import io.trtc.tuikit.atomicxcore.api.BattleStore
import io.trtc.tuikit.atomicxcore.api.CoGuestStore
import io.trtc.tuikit.atomicxcore.api.CoHostStore
import io.trtc.tuikit.atomicxcore.api.DeviceStore
import io.trtc.tuikit.atomicxcore.api.GiftStore
import io.trtc.tuikit.atomicxcore.api.LikeStore
import io.trtc.tuikit.atomicxcore.api.LiveAudienceStore
import io.trtc.tuikit.atomicxcore.api.LiveCoreView
import io.trtc.tuikit.atomicxcore.api.LiveInfo
import io.trtc.tuikit.atomicxcore.api.LiveListStore
import io.trtc.tuikit.atomicxcore.api.LiveSeatStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

class LiveInfoChangeCollector(
    private val liveCoreView: LiveCoreView,
    private val liveListStore: LiveListStore,
) : FlowCollector<LiveInfo> {
    override suspend fun emit(value: LiveInfo) {
        val liveInfo = value
        liveCoreView.logger.log(0, "onCurrentLiveInfoChanged new OID:${liveCoreView.oid},liveId:${liveCoreView.liveId}")
        val currentLive = liveListStore.liveState.currentLive.value
        // The match uses the list store's current live, not the emitted value. The emitted value
        // is only checked for an empty liveId.
        if (currentLive.liveId == liveCoreView.liveId && liveCoreView.liveId.isNotEmpty()) {
            liveCoreView.logger.log(0, "subscribeDataAfterEnterRoom new OID:${liveCoreView.oid},liveId:${liveCoreView.liveId}")
            // Cancels the job from an earlier emission, so at most one seat-list job per view
            // stays tracked.
            liveCoreView.subscribeStateAfterEnterRoomJob?.cancel()

            // LiveSeatStore
            val coGuestStore = LiveStoreRegistry.shared.obtainStore<LiveSeatStore>(liveCoreView.liveId)
            // Each user who already has a video stream gets their camera stream view turned on,
            // covering streams that started before this subscription.
            coGuestStore.hasVideoStreamUserList.forEach { userInfo ->
                liveCoreView.updateRemoteVideo(userInfo, TUIRoomDefine.VideoStreamType.CAMERA_STREAM, true)
            }

            // Observer
            liveCoreView.liveCoreViewImplObserver?.let { TUIRoomEngine.sharedInstance().removeObserver(it) }
            liveCoreView.liveCoreViewImplObserver = LiveCoreViewObserver(liveCoreView)
            TUIRoomEngine.sharedInstance().addObserver(liveCoreView.liveCoreViewImplObserver)

            // BattleStore.addBattleListener
            val battleStore = LiveStoreRegistry.shared.obtainStore<BattleStore>(liveCoreView.liveId)
            // The old battle listener is dropped for the same reason before the new one is added.
            liveCoreView.battleListenerImpl?.let { battleStore.removeBattleListener(it) }
            liveCoreView.battleListenerImpl = liveCoreView.BattleListenerImpl()
            battleStore.addBattleListener(liveCoreView.battleListenerImpl)

            // Runs on a new scope on the main dispatcher. The job is stored so the next emission
            // or unsubscribe can cancel it.
            liveCoreView.subscribeStateAfterEnterRoomJob = CoroutineScope(Dispatchers.Main).launch {
                liveCoreView.onSeatListChanged()
            }
        } else if (liveInfo.liveId.isEmpty()) {
            liveCoreView.unsubscribeDataAfterEnterRoom()
        }
    }
}

/** Returns the app-wide store for shared types, otherwise the store of [liveId], creating it on first use. */
private inline fun <reified T : Any> LiveStoreRegistry.obtainStore(liveId: String): T {
    // Dispatches on the class name string. The four shared store types ignore liveId entirely.
    return when (T::class.java.name) {
        AudioEffectStore::class.java.name -> AudioEffectStoreImpl.shared as T
        BaseBeautyStore::class.java.name -> BeautyStoreImpl.shared as T
        DeviceStore::class.java.name -> DeviceStoreImpl.shared as T
        LiveListStore::class.java.name -> LiveListStoreImpl.shared as T
        else -> {
            // Per-room map keyed by class name. Example: obtainStore<BattleStore>("a") called
            // twice returns one BattleStoreImpl, while liveId "b" gets its own.
            val roomStores: MutableMap<String, Any> = stores(liveId)
            roomStores.getOrPut(T::class.java.name) {
                when (T::class.java.name) {
                    BarrageStore::class.java.name -> BarrageStoreImpl(liveId)
                    BattleStore::class.java.name -> BattleStoreImpl(liveId)
                    CoGuestStore::class.java.name -> CoGuestStoreImpl(liveId)
                    CoHostStore::class.java.name -> CoHostStoreImpl(liveId)
                    GiftStore::class.java.name -> GiftStoreImpl(liveId)
                    LikeStore::class.java.name -> LikeStoreImpl(liveId)
                    LiveAudienceStore::class.java.name -> LiveAudienceStoreImpl(liveId)
                    LiveSeatStore::class.java.name -> LiveSeatStoreImpl(liveId)
                    else -> throw Exception("type is not supported")
                }
            } as T
        }
    }
}
