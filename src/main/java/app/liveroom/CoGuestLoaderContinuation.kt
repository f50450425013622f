package app.liveroom

import io.trtc.tuikit.atomicxcore.api.CoGuestStore

/**
 * Returns only once collectCoGuestInvitees returns for the given store.
 */
suspend fun CoHostController.loadCoGuestInvitees(coGuestStore: CoGuestStore) {
    collectCoGuestInvitees(coGuestStore)
}
