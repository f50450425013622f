/*
 * Forwards CompletionHandler results to an optional TUIRoomDefine.ActionCallback, dropping them
 * when no callback was given.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class RoomActionCompletionListener(
    private val callback: TUIRoomDefine.ActionCallback?
) : CompletionHandler {
    override fun onSuccess() {
        if (callback != null) {
            callback!!.onSuccess()
        }
    }

    override fun onFailure(code: Int, desc: String) {
        if (callback != null) {
            // The integer code becomes a TUICommonDefine.Error via fromInt, while desc passes
            // through unchanged.
            callback!!.onError(TUICommonDefine.Error.fromInt(code), desc)
        }
    }
}
