/*
 * Turns an incoming connection user into a SeatUserInfo with the OWNER role and delivers it,
 * together with the request tag, to one CoHostListener.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager
import io.trtc.tuikit.atomicxcore.api.CoHostListener
import io.trtc.tuikit.atomicxcore.api.SeatUserInfo
import io.trtc.tuikit.atomicxcore.api.Role

class CoHostRequestNotifier(val connectionUser: TUILiveConnectionManager.ConnectionUser, val requestTag: String) :
    (CoHostListener) -> Unit {

    override fun invoke(listener: CoHostListener) {
        // userId, userName, avatarUrl and roomId must all be non-null; any null throws before the
        // listener is called.
        listener.onCoHostRequestReceived(
            SeatUserInfo(
                connectionUser.userId!!,
                connectionUser.userName!!,
                connectionUser.avatarUrl!!,
                Role.OWNER,
                connectionUser.roomId!!
            ), requestTag
        )
    }
}
