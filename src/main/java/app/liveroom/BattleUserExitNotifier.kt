/*
 * Builds the seat record of a user leaving a battle and delivers it, with the battle ID, to a
 * battle listener.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager
import io.trtc.tuikit.atomicxcore.api.BattleListener
import io.trtc.tuikit.atomicxcore.api.DeviceStatus
import io.trtc.tuikit.atomicxcore.api.Role
import io.trtc.tuikit.atomicxcore.api.SeatUserInfo

class BattleUserExitNotifier(
    private val battleID: String,
    private val battleUser: TUILiveBattleManager.BattleUser?,
) : (BattleListener) -> Unit {
    override fun invoke(listener: BattleListener) {
        // With no battle user, the listener still gets the exit event, carrying an empty
        // SeatUserInfo.
        val battleUser = battleUser ?: return listener.onUserExitBattle(battleID, SeatUserInfo())
        // The leaving user is reported as a general user with both device statuses OFF; the
        // arguments are positional, so their meaning follows SeatUserInfo's constructor order.
        val seatUserInfo = SeatUserInfo(
            battleUser.userId,
            battleUser.userName,
            battleUser.avatarUrl,
            Role.GENERAL_USER,
            battleUser.roomId,
            DeviceStatus.OFF,
            true,
            DeviceStatus.OFF,
            true,
        )
        listener.onUserExitBattle(battleID, seatUserInfo)
    }
}
