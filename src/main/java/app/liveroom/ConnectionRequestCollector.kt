/*
 * Mirrors a flow of incoming co-host connection requests into LiveData. Each non-null SeatUserInfo
 * is copied into a new ConnectionUser, with liveId becoming roomId, and set on
 * receivedConnectionRequest. A null emission clears it to null.
 */
package app.liveroom

import androidx.lifecycle.MutableLiveData
import com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager
import io.trtc.tuikit.atomicxcore.api.SeatUserInfo
import kotlinx.coroutines.flow.FlowCollector

class ConnectionRequestCollector(private val viewModel: LiveRoomSync) : FlowCollector<SeatUserInfo?> {
    override suspend fun emit(user: SeatUserInfo?) {
        if (user != null) {
            val connectionUser = TUILiveConnectionManager.ConnectionUser()
            connectionUser.userId = user.userId
            connectionUser.userName = user.name
            connectionUser.avatarUrl = user.avatarURL
            connectionUser.roomId = user.liveId
            (viewModel.coreState.coHostState.receivedConnectionRequest as MutableLiveData<TUILiveConnectionManager.ConnectionUser?>).setValue(connectionUser)
        } else {
            (viewModel.coreState.coHostState.receivedConnectionRequest as MutableLiveData<TUILiveConnectionManager.ConnectionUser?>).setValue(null)
        }
    }
}
