/*
 * Adapts room ActionCallback results to a CompletionHandler. Errors forward the error's numeric
 * value and its message, success is forwarded as is, and a null handler drops both.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class RoomActionCallbackAdapter(private val callback: CompletionHandler?) : TUIRoomDefine.ActionCallback {
    override fun onError(error: TUICommonDefine.Error, s: String) {
        callback?.onFailure(error.value, s)
    }

    override fun onSuccess() {
        callback?.onSuccess()
    }
}
