/*
 * Turns each emitted list of live users into a set of room UserInfo objects and writes it to the
 * shared inviteeList LiveData.
 */
package app.liveroom

import androidx.lifecycle.MutableLiveData
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.LiveUserInfo
import kotlinx.coroutines.flow.FlowCollector

class InviteeListCollector(private val liveViewModel: LiveRoomSync) : FlowCollector<List<LiveUserInfo>> {
    override suspend fun emit(value: List<LiveUserInfo>) {
        (liveViewModel.coreState.coGuestState.inviteeList as MutableLiveData<Set<TUIRoomDefine.UserInfo>>).value =
            value.map {
                // Only id, name and avatar are copied; other UserInfo fields keep their defaults.
                TUIRoomDefine.UserInfo().apply {
                    userId = it.userId
                    userName = it.userName
                    avatarUrl = it.avatarURL
                }
            }.toSet()
    }
}
