/*
 * Writes each emitted boolean into the room's mirror-enabled LiveData through a MutableLiveData
 * cast, which requires the main thread.
 */
package app.liveroom

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector

class MirrorStateUpdater (
    private val state: LiveRoomSync,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        (state.coreState.mediaState.isMirrorEnabled as MutableLiveData<Boolean>).value = value
    }
}
