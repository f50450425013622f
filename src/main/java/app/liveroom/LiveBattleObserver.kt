/*
 * Keeps the battle store in step with the live battle manager's events. Start, end, join, exit and
 * score events rewrite the store's user list, its score map (getBattleConfig, keyed by userId) and
 * battleInfo, always assigning a new collection instead of changing the old one. Start, end, join,
 * exit and request events then wrap their arguments in a notifier for store.listeners.notify.
 * Request events (received, cancelled, accepted, rejected, timed out) only notify. Score changes
 * update the map without notifying.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager

import io.trtc.tuikit.atomicxcore.api.BattleConfig
import io.trtc.tuikit.atomicxcore.api.BattleInfo
import io.trtc.tuikit.atomicxcore.api.DeviceStatus
import io.trtc.tuikit.atomicxcore.api.Role
import io.trtc.tuikit.atomicxcore.api.SeatUserInfo

class LiveBattleObserver(private val store: BattleStoreImpl) : TUILiveBattleManager.Observer() {

    override fun onBattleStarted(battleInfo: TUILiveBattleManager.BattleInfo) {
        val inviter = battleInfo.inviter.toBattleUserInfo()
        val inviteeList = battleInfo.inviteeList.map { user -> user.toBattleUserInfo() }
        // The inviter comes first, then the invitees: inviter A with invitees B and C gives [A, B,
        // C].
        store.getUserList().value = (listOf(inviter) + inviteeList)
        // Scores start from this battle's own users, not the last battle's.
        store.getBattleConfig().value = (listOfNotNull(battleInfo.inviter) + battleInfo.inviteeList).associate { it.userId to it.score }
        // The battle configuration is copied field by field into the store's own BattleInfo type.
        store.battleInfo.value = BattleInfo(
            battleId = battleInfo.battleId,
            config = BattleConfig(
                duration = battleInfo.config.duration,
                needResponse = battleInfo.config.needResponse,
                extensionInfo = battleInfo.config.extensionInfo,
            ),
            startTime = battleInfo.startTime,
            endTime = battleInfo.endTime,
        )
        // Listeners are notified only after the store is updated, so they read the new users,
        // scores and battleInfo.
        store.listeners.notify(BattleStartedNotifier(store, inviter, inviteeList))
    }

    override fun onBattleEnded(
        battleInfo: TUILiveBattleManager.BattleInfo,
        reason: TUILiveBattleManager.BattleStoppedReason?,
    ) {
        // Ending clears the users and resets battleInfo but leaves the score map as it is; scores
        // are replaced when the next battle starts.
        store.getUserList().value = emptyList()
        store.battleInfo.value = BattleInfo()
        store.listeners.notify(BattleEndedNotifier(battleInfo, reason))
    }

    override fun onUserJoinBattle(battleId: String, user: TUILiveBattleManager.BattleUser) {
        // Copy, append and reassign so observers see a new list; nothing checks for duplicates, so
        // a repeated join adds the user again.
        val userList = store.getUserList().value.toMutableList()
        val battleUserInfo = user.toBattleUserInfo()
        userList.add(battleUserInfo)
        store.getUserList().value = userList
        store.listeners.notify(BattleJoinNotifier(battleId, user))
    }

    override fun onUserExitBattle(battleId: String, user: TUILiveBattleManager.BattleUser) {
        // Every entry with this userId is removed from both the user list and the score map.
        store.getUserList().value = store.getUserList().value.filter {
            it.userId != user.userId
        }
        store.getBattleConfig().value = store.getBattleConfig().value.filterKeys { it != user.userId }
        store.listeners.notify(BattleUserExitNotifier(battleId, user))
    }

    override fun onBattleRequestReceived(
        battleInfo: TUILiveBattleManager.BattleInfo,
        inviter: TUILiveBattleManager.BattleUser,
        invitee: TUILiveBattleManager.BattleUser,
    ) {
        store.listeners.notify(BattleRequestNotifier(battleInfo, inviter, invitee))
    }

    override fun onBattleRequestCancelled(
        battleInfo: TUILiveBattleManager.BattleInfo,
        inviter: TUILiveBattleManager.BattleUser,
        invitee: TUILiveBattleManager.BattleUser,
    ) {
        store.listeners.notify(BattleRequestCancelledNotifier(battleInfo, inviter, invitee))
    }

    override fun onBattleRequestAccept(
        battleInfo: TUILiveBattleManager.BattleInfo,
        inviter: TUILiveBattleManager.BattleUser,
        invitee: TUILiveBattleManager.BattleUser,
    ) {
        store.listeners.notify(BattleRequestAcceptNotifier(battleInfo, inviter, invitee))
    }

    override fun onBattleRequestReject(
        battleInfo: TUILiveBattleManager.BattleInfo,
        inviter: TUILiveBattleManager.BattleUser,
        invitee: TUILiveBattleManager.BattleUser,
    ) {
        store.listeners.notify(BattleRejectNotifier(battleInfo, inviter, invitee))
    }

    override fun onBattleRequestTimeout(
        battleInfo: TUILiveBattleManager.BattleInfo,
        inviter: TUILiveBattleManager.BattleUser,
        invitee: TUILiveBattleManager.BattleUser,
    ) {
        store.listeners.notify(BattleTimeoutNotifier(battleInfo, inviter, invitee))
    }

    override fun onBattleScoreChanged(
        battleId: String?,
        battleUserList: List<TUILiveBattleManager.BattleUser>?,
    ) {
        // A null list clears all scores; otherwise the map is replaced whole, so users missing
        // from the update lose their score, and if a userId repeats, associate keeps the last
        // score.
        if (battleUserList == null) {
            store.getBattleConfig().value = emptyMap()
        } else {
            val config = battleUserList.associate { it.userId to it.score }
            store.getBattleConfig().value = config
        }
    }

    // A missing battle user maps to an empty seat user
    private fun TUILiveBattleManager.BattleUser?.toBattleUserInfo(): SeatUserInfo {
        if (this == null) {
            return SeatUserInfo()
        }
        // Every converted user gets Role.GENERAL_USER, both device statuses OFF and both flags
        // true, with roomId taken from the battle user.
        return SeatUserInfo(
            userId,
            userName,
            avatarUrl,
            Role.GENERAL_USER,
            roomId,
            DeviceStatus.OFF,
            true,
            DeviceStatus.OFF,
            true
        )
    }
}
