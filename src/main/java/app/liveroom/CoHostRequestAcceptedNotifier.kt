/*
 * Turns an accepted connection user into a SeatUserInfo and passes it to one co-host listener's
 * onCoHostRequestAccepted.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager

import io.trtc.tuikit.atomicxcore.api.CoHostListener
import io.trtc.tuikit.atomicxcore.api.SeatUserInfo

class CoHostRequestAcceptedNotifier(
    private val user: TUILiveConnectionManager.ConnectionUser
) : (CoHostListener) -> Unit {
    /**
     * Builds a new SeatUserInfo on each call, mapping roomId to liveId, userName to name and
     * avatarUrl to avatarURL.
     */
    override fun invoke(listener: CoHostListener) {
        listener.onCoHostRequestAccepted(
            SeatUserInfo(
                liveId = user.roomId,
                userId = user.userId,
                name = user.userName,
                avatarURL = user.avatarUrl
            )
        )
    }
}
