/*
 * Relays battle events from the live battle manager to each deprecated BattleObserver that the
 * store holds, and adapts the arguments to the shape those observers expect. Each override calls
 * the store's forEachBattleObserver and hands every observer to the matching companion helper. The
 * helpers do the translation. Request events (received, cancelled, timeout, accept, reject) keep
 * only the battle ID from BattleInfo, along with the inviter and invitee. onBattleEnded passes the
 * info but not the stop reason, and the join, exit, score and started events pass their arguments
 * through unchanged. A null observer is skipped, so no helper throws on it.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager
import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager.BattleInfo
import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager.BattleStoppedReason
import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager.BattleUser
import io.trtc.tuikit.atomicxcore.api.deprecated.LiveCoreViewDefine.BattleObserver

class BattleObserverAdapter(private val store: LiveCoreViewDeprecatedObserver) : TUILiveBattleManager.Observer() {
    override fun onBattleRequestReceived(
        battleInfo: BattleInfo,
        inviter: BattleUser?,
        invitee: BattleUser?
    ) {
        // Every override follows this pattern: iteration is left to the store, and the
        // per-observer call is left to a companion helper, so the translation lives in one place.
        store.forEachBattleObserver { observer ->
            invokeBattleRequestReceived(battleInfo, inviter, invitee, observer)
        }
    }

    override fun onBattleRequestCancelled(
        battleInfo: BattleInfo,
        inviter: BattleUser?,
        invitee: BattleUser?
    ) {
        store.forEachBattleObserver { observer ->
            invokeBattleRequestCancelled(battleInfo, inviter, invitee, observer)
        }
    }

    override fun onBattleRequestTimeout(
        battleInfo: BattleInfo,
        inviter: BattleUser?,
        invitee: BattleUser?
    ) {
        store.forEachBattleObserver { observer ->
            invokeBattleRequestTimeout(battleInfo, inviter, invitee, observer)
        }
    }

    override fun onBattleRequestAccept(
        battleInfo: BattleInfo,
        inviter: BattleUser?,
        invitee: BattleUser?
    ) {
        store.forEachBattleObserver { observer ->
            invokeBattleRequestAccept(battleInfo, inviter, invitee, observer)
        }
    }

    override fun onBattleRequestReject(
        battleInfo: BattleInfo,
        inviter: BattleUser?,
        invitee: BattleUser?
    ) {
        store.forEachBattleObserver { observer ->
            invokeBattleRequestReject(battleInfo, inviter, invitee, observer)
        }
    }

    /**
     * The stop reason is received but dropped, because the deprecated observer's onBattleEnded
     * only takes the battle info; a null battleInfo is forwarded as null.
     */
    override fun onBattleEnded(battleInfo: BattleInfo?, reason: BattleStoppedReason?) {
        store.forEachBattleObserver { observer ->
            invokeBattleEnded(battleInfo, observer)
        }
    }

    override fun onUserJoinBattle(battleId: String?, battleUser: BattleUser?) {
        store.forEachBattleObserver { observer ->
            invokeUserJoinBattle(battleId, battleUser, observer)
        }
    }

    override fun onUserExitBattle(battleId: String?, battleUser: BattleUser?) {
        store.forEachBattleObserver { observer ->
            invokeUserExitBattle(battleId, battleUser, observer)
        }
    }

    override fun onBattleScoreChanged(battleId: String?, battleUserList: List<BattleUser>?) {
        store.forEachBattleObserver { observer ->
            invokeBattleScoreChanged(battleId, battleUserList, observer)
        }
    }

    override fun onBattleStarted(battleInfo: BattleInfo) {
        store.forEachBattleObserver { observer ->
            invokeBattleStarted(battleInfo, observer)
        }
    }

    companion object {
        @JvmStatic
        fun invokeBattleRequestReceived(
            battleInfo: BattleInfo,
            inviter: BattleUser?,
            invitee: BattleUser?,
            observer: BattleObserver?
        ) {
            // Here, and in the other four request helpers, the whole BattleInfo is reduced to its
            // battleId; the inviter and invitee stay nullable and are passed as they are.
            observer?.onBattleRequestReceived(battleInfo.battleId, inviter, invitee)
        }

        @JvmStatic
        fun invokeBattleRequestCancelled(
            battleInfo: BattleInfo,
            inviter: BattleUser?,
            invitee: BattleUser?,
            observer: BattleObserver?
        ) {
            observer?.onBattleRequestCancelled(battleInfo.battleId, inviter, invitee)
        }

        @JvmStatic
        fun invokeBattleRequestTimeout(
            battleInfo: BattleInfo,
            inviter: BattleUser?,
            invitee: BattleUser?,
            observer: BattleObserver?
        ) {
            observer?.onBattleRequestTimeout(battleInfo.battleId, inviter, invitee)
        }

        @JvmStatic
        fun invokeBattleRequestAccept(
            battleInfo: BattleInfo,
            inviter: BattleUser?,
            invitee: BattleUser?,
            observer: BattleObserver?
        ) {
            observer?.onBattleRequestAccept(battleInfo.battleId, inviter, invitee)
        }

        @JvmStatic
        fun invokeBattleRequestReject(
            battleInfo: BattleInfo,
            inviter: BattleUser?,
            invitee: BattleUser?,
            observer: BattleObserver?
        ) {
            observer?.onBattleRequestReject(battleInfo.battleId, inviter, invitee)
        }

        @JvmStatic
        fun invokeBattleEnded(battleInfo: BattleInfo?, observer: BattleObserver?) {
            observer?.onBattleEnded(battleInfo)
        }

        @JvmStatic
        fun invokeUserJoinBattle(
            battleId: String?,
            battleUser: BattleUser?,
            observer: BattleObserver?
        ) {
            observer?.onUserJoinBattle(battleId, battleUser)
        }

        @JvmStatic
        fun invokeUserExitBattle(
            battleId: String?,
            battleUser: BattleUser?,
            observer: BattleObserver?
        ) {
            observer?.onUserExitBattle(battleId, battleUser)
        }

        @JvmStatic
        fun invokeBattleScoreChanged(
            battleId: String?,
            battleUserList: List<BattleUser>?,
            observer: BattleObserver?
        ) {
            // The score list is forwarded by reference, null included; no copy or filtering
            // happens here.
            observer?.onBattleScoreChanged(battleId, battleUserList)
        }

        @JvmStatic
        fun invokeBattleStarted(battleInfo: BattleInfo, observer: BattleObserver?) {
            observer?.onBattleStarted(battleInfo)
        }
    }
}
