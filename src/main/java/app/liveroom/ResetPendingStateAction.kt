/*
 * Used as a callback: clears the store's pending invitation request.
 */
package app.liveroom

class ResetPendingStateAction(private val store: CoGuestStoreImpl) : () -> Unit {
    override fun invoke() {
        store.invitationRequest = null
    }
}
