/*
 * Invoking it clears the store's pending applicationRequest by setting it to null.
 */
package app.liveroom

class ClearMutedListenerAction(private val store: CoGuestStoreImpl) : () -> Unit {
    override fun invoke() {
        store.applicationRequest = null
    }

}
