/*
 * Copies each seat list from the flow into the older LiveData state. Seats are filtered to the
 * current liveId and converted to TUIRoomDefine.SeatInfo. The audio and video user sets are built
 * from every emitted seat, including seats of other lives. Each LiveData is cast to
 * MutableLiveData so it can be written, and setting value this way must happen on Android's main
 * thread.
 */
package app.liveroom

import androidx.lifecycle.MutableLiveData

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine

import io.trtc.tuikit.atomicxcore.api.DeviceStatus
import io.trtc.tuikit.atomicxcore.api.SeatInfo

import kotlinx.coroutines.flow.FlowCollector

class SeatStateSyncCollector(
    private val context: LiveRoomSync
) : FlowCollector<List<SeatInfo>> {

    override suspend fun emit(value: List<SeatInfo>) {
        val roomId = context.liveId
        // Only seats whose user belongs to this live are kept: with liveId "a", a seat whose
        // user's liveId is "b" is left out of seatList.
        val seatList = value.filter { it.userInfo.liveId == roomId }
        (context.coreState.coGuestState.seatList as MutableLiveData<List<TUIRoomDefine.SeatInfo>>).value = seatList.map { seat ->
            TUIRoomDefine.SeatInfo().also { info ->
                info.index = seat.index
                info.userId = seat.userInfo.userId
                info.userName = seat.userInfo.name
                // nameCard receives the same name as userName.
                info.nameCard = seat.userInfo.name
                info.avatarUrl = seat.userInfo.avatarURL
                info.roomId = seat.userInfo.liveId
                info.isLocked = seat.isLocked
                // Lock flags invert the allow flags: allowOpenCamera false gives isVideoLocked
                // true.
                info.isVideoLocked = !seat.userInfo.allowOpenCamera
                info.isAudioLocked = !seat.userInfo.allowOpenMicrophone
            }
        }
        (context.coreState.userState.hasAudioStreamUserList as MutableLiveData<Set<String>>).value = value
            .filter { it.userInfo.microphoneStatus == DeviceStatus.ON }
            .map { it.userInfo.userId }
            .toSet()
        (context.coreState.userState.hasVideoStreamUserList as MutableLiveData<Set<String>>).value = value
            .filter { it.userInfo.cameraStatus == DeviceStatus.ON }
            .map { it.userInfo.userId }
            .toSet()
    }
}
