package app.liveroom

import androidx.lifecycle.MutableLiveData
import io.trtc.tuikit.atomicxcore.api.DeviceStatus
import kotlinx.coroutines.flow.FlowCollector

class CameraStatusCollector2(private val store: CoHostController) : FlowCollector<DeviceStatus> {
    /**
     * Any status other than ON is shown as camera closed, not only OFF.
     */
    override suspend fun emit(value: DeviceStatus) {
        (store.getCoreState().mediaState.isCameraOpened as MutableLiveData<Boolean>).postValue(value == DeviceStatus.ON)
    }

}
