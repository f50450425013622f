/*
 * Mirrors cross-room connection events into CoHostStoreImpl state and forwards each event to the
 * store's co-host listeners. The connected list is treated as the full current set. It decides
 * whether this user's own host status is connected and replaces coHostUsers, while joined and left
 * only drive per-user notifications. Request events keep two pieces of state in step:
 * pendingHostRequest for an incoming request, and requestedSeats for outgoing ones. Outgoing
 * entries are pruned by room id when a target accepts, rejects or times out. Users are turned into
 * SeatUserInfo by the private helper at the end.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine
import io.trtc.tuikit.atomicxcore.api.CoHostStatus
import io.trtc.tuikit.atomicxcore.api.SeatUserInfo

class CoHostConnectionObserver(
    private val coHostStore: CoHostStoreImpl
) : TUILiveConnectionManager.Observer() {

    override fun onConnectionUserListChanged(
        connected: List<TUILiveConnectionManager.ConnectionUser?>?,
        joined: List<TUILiveConnectionManager.ConnectionUser?>?,
        left: List<TUILiveConnectionManager.ConnectionUser?>?
    ) {
        // Self is matched by user id from TUIRoomEngine; a null connected list or no match yields
        // DISCONNECTED.
        coHostStore.hostStatus.value = if (connected?.find { it != null && it.userId == TUIRoomEngine.getSelfInfo().userId } != null) {
            CoHostStatus.CONNECTED
        } else {
            CoHostStatus.DISCONNECTED
        }

        // A null connected list clears coHostUsers to empty, and null entries are skipped.
        coHostStore.coHostUsers.value = connected?.filterNotNull().orEmpty().map { it.toSeatUserInfo() }
        joined?.filterNotNull()?.forEach { user ->
            coHostStore.coHostListeners.notifyListeners { listener -> listener.onCoHostUserJoined(user.toSeatUserInfo()) }
        }
        left?.filterNotNull()?.forEach { user ->
            coHostStore.coHostListeners.notifyListeners { listener -> listener.onCoHostUserLeft(user.toSeatUserInfo()) }
        }
    }

    override fun onConnectionRequestReceived(
        from: TUILiveConnectionManager.ConnectionUser,
        to: List<TUILiveConnectionManager.ConnectionUser>,
        extensionInfo: String
    ) {
        coHostStore.pendingHostRequest.value = from.toSeatUserInfo()
        coHostStore.coHostListeners.notifyListeners { listener ->
            listener.onCoHostRequestReceived(from.toSeatUserInfo(), extensionInfo)
        }
    }

    override fun onConnectionRequestCancelled(from: TUILiveConnectionManager.ConnectionUser?) {
        // The old pending request is read before clearing, so listeners get it as the second
        // argument.
        val hostInfo = coHostStore.pendingHostRequest.value
        coHostStore.pendingHostRequest.value = null
        from?.let { user ->
            coHostStore.coHostListeners.notifyListeners { listener -> listener.onCoHostRequestCancelled(user.toSeatUserInfo(), hostInfo) }
        }
    }

    override fun onConnectionRequestAccept(to: TUILiveConnectionManager.ConnectionUser) {
        // Drops every requested seat whose liveId equals the answering user's room. For example,
        // with requests to rooms r1 and r2, an accept from r1 leaves only r2.
        coHostStore.requestedSeats.value = coHostStore.requestedSeats.value.filter { it.liveId != to.roomId }
        coHostStore.coHostListeners.notifyListeners { listener -> listener.onCoHostRequestAccepted(to.toSeatUserInfo()) }
    }

    override fun onConnectionRequestReject(to: TUILiveConnectionManager.ConnectionUser) {
        coHostStore.requestedSeats.value = coHostStore.requestedSeats.value.filter { it.liveId != to.roomId }
        coHostStore.coHostListeners.notifyListeners { listener -> listener.onCoHostRequestRejected(to.toSeatUserInfo()) }
    }

    override fun onConnectionRequestTimeout(
        from: TUILiveConnectionManager.ConnectionUser,
        to: TUILiveConnectionManager.ConnectionUser
    ) {
        val liveId = coHostStore.liveId
        // A request sent from this store's live clears the outgoing entry for the target room.
        // Otherwise the request was received here, and the pending request is cleared.
        if (from.roomId == liveId) {
            coHostStore.requestedSeats.value = coHostStore.requestedSeats.value.filter { it.liveId != to.roomId }
        } else {
            coHostStore.pendingHostRequest.value = null
        }
        coHostStore.coHostListeners.notifyListeners { listener -> listener.onCoHostRequestTimeout(from.toSeatUserInfo()) }
    }
}

// The connection's room becomes the seat user's live id
private fun TUILiveConnectionManager.ConnectionUser.toSeatUserInfo(): SeatUserInfo {
    // Each of the four fields must be non-null, or the !! throws NullPointerException.
    val liveId = roomId
    return SeatUserInfo(
        userId = userId!!,
        name = userName!!,
        avatarURL = avatarUrl!!,
        liveId = liveId!!
    )
}
