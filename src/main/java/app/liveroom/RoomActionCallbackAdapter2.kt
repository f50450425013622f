/*
 * Lets engine code that expects a CompletionHandler report to an optional
 * TUIRoomDefine.ActionCallback, doing nothing when the callback is null.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class RoomActionCallbackAdapter2(private val callback: TUIRoomDefine.ActionCallback?) : CompletionHandler {
    override fun onSuccess() {
        callback?.onSuccess()
    }

    override fun onFailure(code: Int, desc: String) {
        // The integer code is turned back into an engine error enum with fromInt.
        callback?.onError(TUICommonDefine.Error.fromInt(code), desc)
    }
}
