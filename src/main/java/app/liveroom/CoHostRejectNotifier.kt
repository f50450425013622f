/*
 * Replays a rejected co-host request on a CoHostListener, building a SeatUserInfo from the
 * connection user's fields.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager

import io.trtc.tuikit.atomicxcore.api.CoHostListener
import io.trtc.tuikit.atomicxcore.api.SeatUserInfo

class CoHostRejectNotifier(val connectionUser: TUILiveConnectionManager.ConnectionUser) : Function1<CoHostListener, Unit> {
    override fun invoke(listener: CoHostListener): Unit {
        // Any null userId, userName, avatarUrl or roomId throws NullPointerException here, and the
        // listener is not called.
        listener.onCoHostRequestRejected(SeatUserInfo(
        connectionUser.userId!!,
        name = connectionUser.userName!!,
        avatarURL = connectionUser.avatarUrl!!,
        liveId = connectionUser.roomId!!,
        )
        )
    }
}
