/*
 * Extension that suspends while collectCoGuestInvitees runs for the given co-guest store.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.CoGuestStore

suspend fun LiveRoomSync.loadCoGuestInvitees(coGuestStore: CoGuestStore) {
    collectCoGuestInvitees(coGuestStore)
}
