/*
 * Tells a guest listener that its application was accepted, passing a LiveUserInfo built from the
 * stored user id.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.GuestListener
import io.trtc.tuikit.atomicxcore.api.LiveUserInfo

class GuestAcceptedNotifier(private val userId: String) : Function1<GuestListener, Unit> {
    override fun invoke(listener: GuestListener) {
        listener.onGuestApplicationResponded(true, LiveUserInfo(this.userId))
    }
}
