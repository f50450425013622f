package io.trtc.tuikit.atomicxcore.api

/**
 * Callback base for battle events. Every method has an empty body, so subclasses override only the
 * events they handle.
 */
abstract class BattleListener {
    open fun onBattleStarted(battleInfo: BattleInfo, inviter: SeatUserInfo, invitees: List<SeatUserInfo>) {}

    /**
     * The reason is nullable, so overrides must handle an ended battle with no stated cause.
     */
    open fun onBattleEnded(battleInfo: BattleInfo, reason: BattleEndedReason?) {}

    open fun onUserJoinBattle(battleId: String, battleUser: SeatUserInfo) {}

    open fun onUserExitBattle(battleId: String, battleUser: SeatUserInfo) {}

    /**
     * The request callbacks below all carry the battleId together with the inviter and invitee.
     */
    open fun onBattleRequestReceived(battleId: String, inviter: SeatUserInfo, invitee: SeatUserInfo) {}

    open fun onBattleRequestCancelled(battleId: String, inviter: SeatUserInfo, invitee: SeatUserInfo) {}

    open fun onBattleRequestTimeout(battleId: String, inviter: SeatUserInfo, invitee: SeatUserInfo) {}

    open fun onBattleRequestAccept(battleId: String, inviter: SeatUserInfo, invitee: SeatUserInfo) {}

    open fun onBattleRequestReject(battleId: String, inviter: SeatUserInfo, invitee: SeatUserInfo) {}
}
