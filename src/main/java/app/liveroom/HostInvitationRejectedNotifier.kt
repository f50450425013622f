/*
 * Tells a HostListener that the invited guest declined, building a LiveUserInfo that carries only
 * the user ID.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.HostListener
import io.trtc.tuikit.atomicxcore.api.LiveUserInfo

class HostInvitationRejectedNotifier(
    private val userId: String
) : (HostListener) -> Unit {
    override fun invoke(listener: HostListener) {
        listener.onHostInvitationResponded(
            isAccept = false,
            guestUser = LiveUserInfo(userId = userId)
        )
    }
}
