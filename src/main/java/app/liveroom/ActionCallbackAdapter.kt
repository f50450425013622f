/*
 * Adapts a CompletionHandler onto an optional room ActionCallback, forwarding failures with the
 * integer code converted through TUICommonDefine.Error.fromInt.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class ActionCallbackAdapter(private val callback: TUIRoomDefine.ActionCallback?) : CompletionHandler {
    override fun onSuccess() {
    }

    override fun onFailure(code: Int, desc: String) {
        callback?.onError(TUICommonDefine.Error.fromInt(code), desc)
    }
}
