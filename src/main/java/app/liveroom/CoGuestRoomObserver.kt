/*
 * Turns room-engine events about seats and seat requests into co-guest connection callbacks. Each
 * handler works through the store passed in: it logs, reads the view held in store.weakRef, and
 * passes the event to every connection observer through store.forEachConnectionObserver, skipping
 * null observers. Seat and request data are copied into new TUIRoomDefine.UserInfo objects that
 * carry only userId, userName and avatarUrl. Only take-seat requests are forwarded, and other
 * request actions are ignored.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomObserver

class CoGuestRoomObserver(
    private val store: LiveCoreViewDeprecatedObserver
) : TUIRoomObserver() {

    override fun onRoomDismissed(roomId: String?, reason: TUIRoomDefine.RoomDismissedReason?) {
        store.logger.log(
            0,
            "roomEngineObserver onRoomDismissed oid:" + store.hashId + ",roomId:" + roomId + ",reason:" + reason
        )
        // The room is unsubscribed before observers hear of the dismissal; with a null roomId the
        // unsubscribe is skipped, but observers still get the null id.
        roomId?.let { store.unsubscribe(it) }
        store.forEachConnectionObserver { observer ->
            observer?.onRoomDismissed(roomId)
        }
    }

    override fun onSeatListChanged(
        seatList: MutableList<TUIRoomDefine.SeatInfo>?,
        seatedList: MutableList<TUIRoomDefine.SeatInfo>?,
        leftList: MutableList<TUIRoomDefine.SeatInfo>?
    ) {
        // A null seat entry still becomes an empty UserInfo, so each list keeps the size of its
        // engine list; a null engine list becomes an empty list.
        val userInfoList = seatList?.map { seatInfo ->
            TUIRoomDefine.UserInfo().also { userInfo ->
                if (seatInfo != null) {
                    userInfo.userId = seatInfo.userId
                    userInfo.userName = seatInfo.userName
                    userInfo.avatarUrl = seatInfo.avatarUrl
                }
            }
        } ?: mutableListOf()
        val joinUserInfoList = seatedList?.map { seatInfo ->
            TUIRoomDefine.UserInfo().also { userInfo ->
                if (seatInfo != null) {
                    userInfo.userId = seatInfo.userId
                    userInfo.userName = seatInfo.userName
                    userInfo.avatarUrl = seatInfo.avatarUrl
                }
            }
        } ?: mutableListOf()
        val leaveUserInfoList = mutableListOf<TUIRoomDefine.UserInfo>()
        leftList?.forEach { seatInfo ->
            val userInfo = TUIRoomDefine.UserInfo()
            if (seatInfo != null) {
                userInfo.userId = seatInfo.userId
                userInfo.userName = seatInfo.userName
                userInfo.avatarUrl = seatInfo.avatarUrl
            }
            leaveUserInfoList.add(userInfo)
        }
        // The full update goes out first, then each departed user gets its own exit callback in
        // leftList order: two vacated seats give one update call and two onUserConnectionExited
        // calls per observer.
        store.forEachConnectionObserver { observer ->
            observer?.onConnectedUsersUpdated(userInfoList, joinUserInfoList, leaveUserInfoList)
        }
        leaveUserInfoList.forEach {
            store.forEachConnectionObserver { observer -> observer?.onUserConnectionExited(it) }
        }
    }

    override fun onRequestCancelled(request: TUIRoomDefine.Request, userInfo: TUIRoomDefine.UserInfo?) {
        // Cancelled requests for any other action are dropped without notifying anyone.
        if (request.requestAction != TUIRoomDefine.RequestAction.REQUEST_TO_TAKE_SEAT) return
        store.forEachConnectionObserver { observer ->
            if (observer != null) {
                // A fresh UserInfo is built for each observer, so no two observers receive the
                // same object.
                val userInfoTemp = TUIRoomDefine.UserInfo()
                userInfoTemp.userId = request.userId
                userInfoTemp.userName = request.userName
                userInfoTemp.avatarUrl = request.avatarUrl
                observer.onUserConnectionCancelled(userInfoTemp)
            }
        }
    }

    override fun onKickedOffSeat(index: Int, operateUser: TUIRoomDefine.UserInfo) {
        // Camera and microphone are stopped only if they were opened automatically for
        // co-guesting, and the flags are cleared so a later kick does not stop them again; if the
        // weak reference is empty, these steps are skipped.
        if (store.weakRef.get()?.coGuestAutoOpenCamera == true) {
            store.weakRef.get()?.stopCamera()
            store.weakRef.get()?.coGuestAutoOpenCamera = false
        }
        if (store.weakRef.get()?.coGuestAutoOpenMicrophone == true) {
            store.weakRef.get()?.stopMicrophone()
            store.weakRef.get()?.coGuestAutoOpenMicrophone = false
        }
        store.forEachConnectionObserver { observer -> observer?.onUserConnectionTerminated() }
    }

    override fun onRequestReceived(request: TUIRoomDefine.Request?) {
        if (request == null) return
        if (request.requestAction != TUIRoomDefine.RequestAction.REQUEST_TO_TAKE_SEAT) return
        store.forEachConnectionObserver { observer ->
            if (observer != null) {
                val userInfo = TUIRoomDefine.UserInfo()
                userInfo.userId = request.userId
                userInfo.userName = request.userName
                userInfo.avatarUrl = request.avatarUrl
                observer.onUserConnectionRequest(userInfo)
            }
        }
    }
}
