/*
 * Flow collector that copies each emitted seat user list into the co-host state's connected user
 * LiveData, converting every entry to an engine ConnectionUser.
 */
package app.liveroom

import androidx.lifecycle.MutableLiveData
import com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager
import io.trtc.tuikit.atomicxcore.api.SeatUserInfo
import kotlinx.coroutines.flow.FlowCollector

class ConnectionUserListCollector(
    private val liveStore: LiveRoomSync
) : FlowCollector<List<SeatUserInfo?>> {
    /**
     * The cast allows writing to LiveData that is exposed as read-only, and setting value must
     * happen on the main thread. A null entry still yields a ConnectionUser, with all four fields
     * null.
     */
    override suspend fun emit(value: List<SeatUserInfo?>) {
        (liveStore.coreState.coHostState.connectedUserList as MutableLiveData<List<TUILiveConnectionManager.ConnectionUser>>).value = value.map { seatUserInfo ->
            TUILiveConnectionManager.ConnectionUser().apply {
                userId = seatUserInfo?.userId
                userName = seatUserInfo?.name
                avatarUrl = seatUserInfo?.avatarURL
                roomId = seatUserInfo?.liveId
            }
        }
    }
}
