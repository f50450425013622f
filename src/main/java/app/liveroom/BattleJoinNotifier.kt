/*
 * Turns a battle join into a listener call: invoking it with a BattleListener builds a
 * SeatUserInfo and passes it, with the battle ID, to onUserJoinBattle, so one instance can be
 * applied to each listener.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager

import io.trtc.tuikit.atomicxcore.api.BattleListener
import io.trtc.tuikit.atomicxcore.api.DeviceStatus
import io.trtc.tuikit.atomicxcore.api.Role
import io.trtc.tuikit.atomicxcore.api.SeatUserInfo

class BattleJoinNotifier(
    private val battleId: String,
    private val battleUser: TUILiveBattleManager.BattleUser?
) : Function1<BattleListener, Unit> {
    override fun invoke(listener: BattleListener) {
        // A null user yields a default SeatUserInfo; otherwise the role is GENERAL_USER, both
        // device statuses are OFF and both boolean flags are true.
        val seatUserInfo = if (battleUser == null) {
            SeatUserInfo()
        } else {
            SeatUserInfo(
                battleUser.userId,
                battleUser.userName,
                battleUser.avatarUrl,
                Role.GENERAL_USER,
                battleUser.roomId,
                DeviceStatus.OFF,
                true,
                DeviceStatus.OFF,
                true
            )
        }
        listener.onUserJoinBattle(battleId, seatUserInfo)
    }
}
