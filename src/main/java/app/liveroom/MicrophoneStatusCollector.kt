/*
 * Sets the shared isMicrophoneOpened LiveData to true only for DeviceStatus.ON, and to false for
 * every other status.
 */
package app.liveroom

import androidx.lifecycle.MutableLiveData
import io.trtc.tuikit.atomicxcore.api.DeviceStatus
import kotlinx.coroutines.flow.FlowCollector

class MicrophoneStatusCollector(private val liveViewModel: LiveRoomSync) : FlowCollector<DeviceStatus> {
    override suspend fun emit(status: DeviceStatus) {
        (liveViewModel.coreState.mediaState.isMicrophoneOpened as MutableLiveData<Boolean>).value =
            status == DeviceStatus.ON
    }
}
