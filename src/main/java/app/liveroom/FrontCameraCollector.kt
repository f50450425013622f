/*
 * Copies each emitted front-camera flag into the core media state's isFrontCamera LiveData with
 * postValue, so observers receive it on the main thread.
 */
package app.liveroom

import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.flow.FlowCollector

class FrontCameraCollector(
    private val store: LiveRoomSync,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        (store.coreState.mediaState.isFrontCamera as MutableLiveData<Boolean>).postValue(value)
    }
}
