/*
 * Wraps a call to collectCoGuestConnected on the given sync object as a suspend function, ignoring
 * the scope it receives.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.CoGuestStore
import kotlinx.coroutines.CoroutineScope

class CoGuestStoreSuspendLambda(private val liveRoomSync: LiveRoomSync, private val store: CoGuestStore) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        liveRoomSync.collectCoGuestConnected(store)
    }
}
