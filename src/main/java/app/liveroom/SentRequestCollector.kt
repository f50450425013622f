/*
 * Collects a flow of seat users and republishes them as room-engine connection users in the
 * co-host state's sent connection request LiveData, copying id, name, avatar URL and live id,
 * which becomes roomId. postValue lets the update come from any thread.
 */
package app.liveroom

import androidx.lifecycle.MutableLiveData
import com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager
import io.trtc.tuikit.atomicxcore.api.SeatUserInfo
import kotlinx.coroutines.flow.FlowCollector

class SentRequestCollector constructor(
    private val liveRoomSync: LiveRoomSync
) : FlowCollector<Any> {
    override suspend fun emit(users: Any) {
        // Unchecked casts: a non-list emission throws ClassCastException, and element types are
        // not checked.
        val userList = users as List<SeatUserInfo?>
        val sentRequestList = this.liveRoomSync.coreState.coHostState.sentConnectionRequestList
            as MutableLiveData<List<TUILiveConnectionManager.ConnectionUser>>
        val connectionUsers = ArrayList<TUILiveConnectionManager.ConnectionUser>(userList.size)
        for (user in userList) {
            val connectionUser = TUILiveConnectionManager.ConnectionUser()
            // A null entry still yields a ConnectionUser, with null fields, rather than being
            // dropped.
            connectionUser.userId = user?.userId
            connectionUser.userName = user?.name
            connectionUser.avatarUrl = user?.avatarURL
            connectionUser.roomId = user?.liveId
            connectionUsers.add(connectionUser)
        }
        sentRequestList.postValue(connectionUsers)
    }
}
