/*
 * When invoked with a live-list listener, reports that the stored live has ended for the stored
 * reason.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.LiveEndedReason
import io.trtc.tuikit.atomicxcore.api.LiveListListener

class LiveEndedNotifier(
    private val liveId: String,
    private val reason: LiveEndedReason
) : (LiveListListener) -> Unit {
    override fun invoke(listener: LiveListListener) {
        listener.onLiveEnded(liveId, reason, "")
    }
}
