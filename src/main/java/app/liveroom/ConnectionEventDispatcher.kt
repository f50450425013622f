/*
 * Receives cross-room connection events as a TUILiveConnectionManager observer and passes each one
 * on to every observer that the holder's forEachConnectionObserver yields, using the matching
 * LiveCoreViewDefine.ConnectionObserver callback. Each override calls a private companion helper,
 * and each helper does nothing when the observer is null. A user-list change is sent in two
 * passes: first one rooms-updated call per observer, then one exit call per leaving user per
 * observer. The dispatcher keeps no state other than the holder reference.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager
import io.trtc.tuikit.atomicxcore.api.deprecated.LiveCoreViewDefine

/** ConnectionObserver 事件分发器 */
class ConnectionEventDispatcher(
    private val observerHolder: LiveCoreViewDeprecatedObserver
) : TUILiveConnectionManager.Observer() {

    /**
     * Only the inviter reaches observers, and it may be null. The inviteeList and extensionInfo
     * arguments are dropped.
     */
    override fun onConnectionRequestReceived(
        inviter: TUILiveConnectionManager.ConnectionUser?,
        inviteeList: MutableList<TUILiveConnectionManager.ConnectionUser>?,
        extensionInfo: String?
    ) {
        observerHolder.forEachConnectionObserver { observer ->
            notifyConnectionRequest(inviter, observer)
        }
    }

    override fun onConnectionRequestAccept(invitee: TUILiveConnectionManager.ConnectionUser) {
        observerHolder.forEachConnectionObserver { observer ->
            notifyConnectionAccepted(invitee, observer)
        }
    }

    override fun onConnectionRequestReject(invitee: TUILiveConnectionManager.ConnectionUser) {
        observerHolder.forEachConnectionObserver { observer ->
            notifyConnectionRejected(invitee, observer)
        }
    }

    override fun onConnectionRequestCancelled(inviter: TUILiveConnectionManager.ConnectionUser?) {
        observerHolder.forEachConnectionObserver { observer ->
            notifyConnectionCancelled(inviter, observer)
        }
    }

    /**
     * Both sides are forwarded, and invitee may be null. The other single-user events forward only
     * one user.
     */
    override fun onConnectionRequestTimeout(
        inviter: TUILiveConnectionManager.ConnectionUser,
        invitee: TUILiveConnectionManager.ConnectionUser?
    ) {
        observerHolder.forEachConnectionObserver { observer ->
            notifyConnectionTimeout(inviter, invitee, observer)
        }
    }

    /**
     * joinedList is not forwarded. connectedList goes to observers as it is, null included.
     */
    override fun onConnectionUserListChanged(
        connectedList: MutableList<TUILiveConnectionManager.ConnectionUser>?,
        joinedList: MutableList<TUILiveConnectionManager.ConnectionUser>?,
        leavedList: MutableList<TUILiveConnectionManager.ConnectionUser>?
    ) {
        observerHolder.forEachConnectionObserver { observer ->
            notifyConnectedRoomsUpdated(connectedList, observer)
        }
        // Exit calls start only after the rooms-updated pass has finished. With leavers A and B
        // and observers O1 and O2, the order is A→O1, A→O2, B→O1, B→O2. A null leavedList sends no
        // exit calls.
        leavedList?.forEach { user ->
            observerHolder.forEachConnectionObserver { observer ->
                notifyConnectionExited(user, observer)
            }
        }
    }

    /**
     * The helpers are static and keep no state. The safe call in each one turns a null observer
     * into a no-op.
     */
    companion object {
        private fun notifyConnectionRequest(
            inviter: TUILiveConnectionManager.ConnectionUser?,
            observer: LiveCoreViewDefine.ConnectionObserver?
        ) {
            observer?.onCrossRoomConnectionRequest(inviter)
        }

        private fun notifyConnectionAccepted(
            invitee: TUILiveConnectionManager.ConnectionUser,
            observer: LiveCoreViewDefine.ConnectionObserver?
        ) {
            observer?.onCrossRoomConnectionAccepted(invitee)
        }

        private fun notifyConnectionRejected(
            invitee: TUILiveConnectionManager.ConnectionUser,
            observer: LiveCoreViewDefine.ConnectionObserver?
        ) {
            observer?.onCrossRoomConnectionRejected(invitee)
        }

        private fun notifyConnectionCancelled(
            inviter: TUILiveConnectionManager.ConnectionUser?,
            observer: LiveCoreViewDefine.ConnectionObserver?
        ) {
            observer?.onCrossRoomConnectionCancelled(inviter)
        }

        private fun notifyConnectionTimeout(
            inviter: TUILiveConnectionManager.ConnectionUser,
            invitee: TUILiveConnectionManager.ConnectionUser?,
            observer: LiveCoreViewDefine.ConnectionObserver?
        ) {
            observer?.onCrossRoomConnectionTimeout(inviter, invitee)
        }

        private fun notifyConnectedRoomsUpdated(
            connectedList: MutableList<TUILiveConnectionManager.ConnectionUser>?,
            observer: LiveCoreViewDefine.ConnectionObserver?
        ) {
            observer?.onConnectedRoomsUpdated(connectedList)
        }

        private fun notifyConnectionExited(
            user: TUILiveConnectionManager.ConnectionUser,
            observer: LiveCoreViewDefine.ConnectionObserver?
        ) {
            observer?.onCrossRoomConnectionExited(user)
        }
    }
}
