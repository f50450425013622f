/*
 * Tells a co-host listener that a connection user joined, as a SeatUserInfo.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager
import io.trtc.tuikit.atomicxcore.api.CoHostListener
import io.trtc.tuikit.atomicxcore.api.SeatUserInfo

class CoHostUserJoinedNotifier(val user: TUILiveConnectionManager.ConnectionUser) : Function1<CoHostListener, Unit> {

    /**
     * All four fields must be non-null; a null one makes !! throw NullPointerException before the
     * listener is called.
     */
    override fun invoke(listener: CoHostListener) = listener.onCoHostUserJoined(
        SeatUserInfo(
            userId = user.userId!!,
            name = user.userName!!,
            avatarURL = user.avatarUrl!!,
            liveId = user.roomId!!
        )
    )
}
