/*
 * Shared function object that tells a GuestListener its guest application got no response, giving
 * TIMEOUT as the reason.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.GuestListener
import io.trtc.tuikit.atomicxcore.api.NoResponseReason

/**
 * 嘉宾申请超时
 */
object GuestTimeoutNotifier : (GuestListener) -> Unit {
    override fun invoke(listener: GuestListener) {
        listener.onGuestApplicationNoResponse(NoResponseReason.TIMEOUT)
    }
}
