/*
 * Copies each emitted LiveInfo into the room state's LiveData fields: room ID, owner and maximum
 * co-guest count.
 */
package app.liveroom

import androidx.lifecycle.MutableLiveData
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.LiveInfo
import kotlinx.coroutines.flow.FlowCollector

class LiveInfoApplier(
    private val state: LiveRoomSync,
) : FlowCollector<LiveInfo> {
    override suspend fun emit(value: LiveInfo) {
        // The fields are exposed as LiveData and cast to MutableLiveData to write; setting value
        // must happen on the main thread, so this collector has to run there.
        state.coreState.roomState.run {
            (roomId as MutableLiveData<String>).value = value.liveId
            (ownerInfo as MutableLiveData<TUIRoomDefine.UserInfo>).value = TUIRoomDefine.UserInfo().apply {
                userId = value.liveOwner.userId
                userName = value.liveOwner.userName
                avatarUrl = value.liveOwner.avatarURL
            }
            (maxCoGuestCount as MutableLiveData<Int>).value = value.maxSeatCount
        }
    }
}
