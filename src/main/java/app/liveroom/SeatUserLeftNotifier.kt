/*
 * Wraps one connection user as a (CoHostListener) -> Unit, so it can be passed wherever such a
 * function is expected. Each call reports onCoHostUserLeft with the room, user, name and avatar
 * copied into SeatUserInfo.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager
import io.trtc.tuikit.atomicxcore.api.CoHostListener
import io.trtc.tuikit.atomicxcore.api.SeatUserInfo

// 房间主播断开连麦
class SeatUserLeftNotifier
(val seatUser: TUILiveConnectionManager.ConnectionUser) : (CoHostListener) -> Unit {
    override fun invoke(l: CoHostListener) {
        l.onCoHostUserLeft(
            SeatUserInfo(
                liveId = seatUser.roomId!!,
                userId = seatUser.userId!!,
                name = seatUser.userName!!,
                avatarURL = seatUser.avatarUrl!!
            )
        )
    }
}
