/*
 * Suspending call that hands the stored CoHostStore to LiveRoomSync.collectCoHostApplicants.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.CoHostStore

class CoHostRequestCoroutine(
    private val coHostManager: LiveRoomSync,
    private val store: CoHostStore
) {
    suspend operator fun invoke() {
        coHostManager.collectCoHostApplicants(store)
    }
}
