/*
 * Adapts a room-engine action callback to an optional completion handler, passing the engine
 * error's integer value as the failure code; with no handler, results are dropped.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class OptionalHandlerActionCallback(
    private val handler: CompletionHandler?
) : TUIRoomDefine.ActionCallback {
    override fun onSuccess() {
        handler?.onSuccess()
    }

    override fun onError(error: TUICommonDefine.Error, message: String) {
        handler?.onFailure(error.value, message)
    }
}
