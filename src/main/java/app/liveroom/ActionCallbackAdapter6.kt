/*
 * Bridges the room engine's action callback to an optional completion handler: success is
 * forwarded as is, and on failure the error enum is passed as its integer value.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class ActionCallbackAdapter6(private val handler: CompletionHandler?) : TUIRoomDefine.ActionCallback {
    override fun onError(error: TUICommonDefine.Error, message: String) {
        handler?.onFailure(error.getValue(), message)
    }

    override fun onSuccess() {
        handler?.onSuccess()
    }
}
