/*
 * Lets a suspending caller hand a co-guest store to LiveRoomSync.collectCoGuestApplicants.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.CoGuestStore

class CoGuestSyncAction(
    private val liveViewModel: LiveRoomSync,
    private val store: CoGuestStore
) {
    suspend fun sync() {
        liveViewModel.collectCoGuestApplicants(store)
    }
}
