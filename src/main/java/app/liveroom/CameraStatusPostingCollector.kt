/*
 * Mirrors each emitted device status into the camera-opened LiveData; only DeviceStatus.ON maps to
 * true, every other status to false.
 */
package app.liveroom

import androidx.lifecycle.MutableLiveData
import io.trtc.tuikit.atomicxcore.api.DeviceStatus
import kotlinx.coroutines.flow.FlowCollector

class CameraStatusPostingCollector(private val store: LiveRoomSync) : FlowCollector<DeviceStatus> {
    override suspend fun emit(value: DeviceStatus) {
        (store.coreState.mediaState.isCameraOpened as MutableLiveData<Boolean>).postValue(value == DeviceStatus.ON)
    }

}
