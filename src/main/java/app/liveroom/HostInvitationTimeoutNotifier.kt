/*
 * Function object that tells a HostListener the invitation to the stored user ID got no response,
 * with reason TIMEOUT.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.HostListener
import io.trtc.tuikit.atomicxcore.api.LiveUserInfo
import io.trtc.tuikit.atomicxcore.api.NoResponseReason

class HostInvitationTimeoutNotifier(private val userId: String) : (HostListener) -> Unit {
    override fun invoke(listener: HostListener) {
        listener.onHostInvitationNoResponse(LiveUserInfo(userId), NoResponseReason.TIMEOUT)
    }
}
