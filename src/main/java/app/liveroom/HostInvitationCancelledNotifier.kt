/*
 * A one-argument function object that builds a LiveUserInfo from a room-engine request's user id,
 * name and avatar URL and hands it to a guest listener's onHostInvitationCancelled.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.GuestListener
import io.trtc.tuikit.atomicxcore.api.LiveUserInfo
import kotlin.jvm.internal.Lambda

class HostInvitationCancelledNotifier constructor(
    private val request: TUIRoomDefine.Request
) : Lambda<Unit>(1), (GuestListener) -> Unit {
    override fun invoke(guestListener: GuestListener) {
        // A new LiveUserInfo is built on each call, so each listener gets its own instance.
        val hostUser = LiveUserInfo()
        hostUser.userId = this.request.userId
        hostUser.userName = this.request.userName
        hostUser.avatarURL = this.request.avatarUrl
        guestListener.onHostInvitationCancelled(hostUser)
    }
}
