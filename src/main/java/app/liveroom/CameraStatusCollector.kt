/*
 * Mirrors each emitted camera status into the view model's isCameraOpened LiveData: true only for
 * DeviceStatus.ON, false for OFF or null.
 */
package app.liveroom

import androidx.lifecycle.MutableLiveData
import io.trtc.tuikit.atomicxcore.api.DeviceStatus
import kotlinx.coroutines.flow.FlowCollector

class CameraStatusCollector(val viewModel: LiveRoomSync) : FlowCollector<DeviceStatus?> {

    override suspend fun emit(topPriorityEntry: DeviceStatus?) {
        (viewModel.coreState.mediaState.isCameraOpened as MutableLiveData<Boolean>).value =
            topPriorityEntry == DeviceStatus.ON
    }
}
