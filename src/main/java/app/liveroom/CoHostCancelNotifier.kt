/*
 * Notifies a CoHostListener that a co-host request was cancelled, passing the requester, built
 * from the connection user, and the stored seat user.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager

import io.trtc.tuikit.atomicxcore.api.CoHostListener
import io.trtc.tuikit.atomicxcore.api.SeatUserInfo

class CoHostCancelNotifier(
    private val connectionUser: TUILiveConnectionManager.ConnectionUser,
    private val seatUserInfo: SeatUserInfo
) : (CoHostListener) -> Unit {
    override fun invoke(listener: CoHostListener) {
        // Each !! throws a NullPointerException before the listener is reached if that field of
        // connectionUser is null.
        listener.onCoHostRequestCancelled(
            SeatUserInfo(
                userId = connectionUser.userId!!,
                name = connectionUser.userName!!,
                avatarURL = connectionUser.avatarUrl!!,
                liveId = connectionUser.roomId!!
            ),
            seatUserInfo
        )
    }
}
