/*
 * Tells a guest listener that its application was turned down, naming the responder only by owner
 * ID.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.GuestListener
import io.trtc.tuikit.atomicxcore.api.LiveUserInfo

class GuestRejectedNotifier (
    private val ownerId: String,
) : (GuestListener) -> Unit {
    override fun invoke(l: GuestListener) {
        // false marks the response as a rejection.
        l.onGuestApplicationResponded(
            false,
            LiveUserInfo(userId = ownerId),
        )
    }
}
