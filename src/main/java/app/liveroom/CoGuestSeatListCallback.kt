/*
 * Handles the seat list fetched while the co-guest store initializes. On success it stores the
 * list, and if the local user is not the live owner but already holds a seat, it reports this and
 * disconnects. On failure it only logs at level 2.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine

class CoGuestSeatListCallback(
    private val store: CoGuestStoreImpl
) : TUIRoomDefine.GetSeatListCallback {

    override fun onSuccess(seatList: List<TUIRoomDefine.SeatInfo>) {
        CoGuestStoreImpl.updateSeatList(store, seatList)
        // An audience member who is still seated on entering leaves the seat first
        if (!store.isSelfLiveOwner() && store.seatList.value.any {
                it.userId == TUIRoomEngine.getSelfInfo().userId
            }
        ) {
            CallbackHelper.dispatch(
                store.logger,
                "audience enter room, leave seat at first",
                "message",
                0,
                "audience enter room, leave seat at first"
            )
            store.disconnect(null)
        }
    }

    override fun onError(code: TUICommonDefine.Error, message: String) {
        store.logger.log(2, "init coGuestStore getSeatList failed [$code]: $message")
    }
}
