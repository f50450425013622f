/*
 * Turns each emitted seat-user list into the connected co-guest list: entries are filtered to this
 * room's live ID, mapped to room-engine user records and written into the view model's state.
 */
package app.liveroom

import androidx.lifecycle.MutableLiveData
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.SeatUserInfo
import kotlinx.coroutines.flow.FlowCollector

class AudienceListUpdater(
    private val viewModel: LiveRoomSync
) : FlowCollector<List<SeatUserInfo>> {
    /**
     * Each emission replaces the whole connected list, so users missing from the latest emission
     * drop out of it.
     */
    override suspend fun emit(value: List<SeatUserInfo>) {
        val roomInfoSeats = value
            .filter { it.liveId == viewModel.liveId && it.userId.isNotEmpty() }
            .map {
                TUIRoomDefine.UserInfo().apply {
                    userId = it.userId
                    userName = it.name
                    avatarUrl = it.avatarURL
                }
            }
        (viewModel.coreState.coGuestState.connectedUserList as MutableLiveData<List<TUIRoomDefine.UserInfo>>).value =
            roomInfoSeats
    }
}
