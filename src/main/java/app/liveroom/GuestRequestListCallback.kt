/*
 * Feeds a fetched request list into the co-guest store by calling addApplicant once per request,
 * in list order. An empty list adds nothing, and an error leaves the store unchanged.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine

class GuestRequestListCallback(
    private val store: CoGuestStoreImpl
) : TUIRoomDefine.RequestListCallback {

    override fun onSuccess(list: List<TUIRoomDefine.Request>) {
        for (request in list) {
            store.addApplicant(request)
        }
    }

    override fun onError(error: TUICommonDefine.Error, message: String) {}

}
