/*
 * Delegates to the view model's collectCoHostInvitee with the given CoHostStore, suspending for as
 * long as that call does.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.CoHostStore

suspend fun coHostConnectCoroutine(viewModel: LiveRoomSync, coHostStore: CoHostStore) {
    viewModel.collectCoHostInvitee(coHostStore)
}
