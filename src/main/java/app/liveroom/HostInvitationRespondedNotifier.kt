/*
 * A function object that calls a HostListener's onHostInvitationResponded with true and a
 * LiveUserInfo built from the stored live id.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.HostListener
import io.trtc.tuikit.atomicxcore.api.LiveUserInfo
import kotlin.jvm.internal.Lambda

class HostInvitationRespondedNotifier constructor(
    private val liveId: String
) : Lambda<Unit>(1), (HostListener) -> Unit {
    override fun invoke(hostListener: HostListener) {
        hostListener.onHostInvitationResponded(true, LiveUserInfo(this.liveId))
    }
}
