/*
 * Holds the details of a kick-out from a live and, when invoked, passes liveId, reason and message
 * to a LiveListListener's onKickedOutOfLive.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.LiveKickedOutReason
import io.trtc.tuikit.atomicxcore.api.LiveListListener

class LiveKickedOutNotifier(val liveId: String,
        val reason: LiveKickedOutReason,
        val message: String) : Function1<LiveListListener, Unit> {
    override fun invoke(listener: LiveListListener): Unit {
        listener.onKickedOutOfLive(this.liveId, this.reason, this.message)
    }
}
