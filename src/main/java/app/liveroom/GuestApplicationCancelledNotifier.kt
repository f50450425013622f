/*
 * Builds a LiveUserInfo from a cancelled guest request by copying userId, userName and avatarUrl,
 * then passes it to one host listener's onGuestApplicationCancelled. Each call creates a fresh
 * object.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine

import io.trtc.tuikit.atomicxcore.api.HostListener
import io.trtc.tuikit.atomicxcore.api.LiveUserInfo

class GuestApplicationCancelledNotifier(
    private val request: TUIRoomDefine.Request
) : (HostListener) -> Unit {
    override fun invoke(listener: HostListener) {
        listener.onGuestApplicationCancelled(
            LiveUserInfo().apply {
                userId = request.userId
                userName = request.userName
                avatarURL = request.avatarUrl
            }
        )
    }
}
