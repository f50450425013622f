/*
 * Adapts a room-engine action callback to CompletionHandler, passing success and failure on to the
 * wrapped callback and doing nothing when it is null.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class ActionCallbackAdapter5 (
    private val callback: TUIRoomDefine.ActionCallback?,
) : CompletionHandler {
    override fun onFailure(code: Int, desc: String) {
        // The integer failure code is turned back into the engine's error enum before it is
        // reported.
        callback?.onError(TUICommonDefine.Error.fromInt(code), desc)
    }

    override fun onSuccess() {
        callback?.onSuccess()
    }
}
