/*
 * Delegates refresh to the sync store, which collects co-host connection state from coHostStore.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.CoHostStore

class CoHostRefresher
(
    store: LiveRoomSync,
    private val coHostStore: CoHostStore
) {
    private val store = store
    suspend fun refresh() {
        store.collectCoHostConnected(coHostStore)
    }
}
