/*
 * Lets a nullable room ActionCallback receive CompletionHandler results; with a null callback,
 * both outcomes are ignored.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class ActionCallbackAdapter2(private val callback: TUIRoomDefine.ActionCallback?) : CompletionHandler {
    override fun onSuccess() {
        callback?.onSuccess()
    }

    override fun onFailure(code: Int, desc: String) {
        // The integer code is turned back into the engine's Error enum.
        callback?.onError(TUICommonDefine.Error.fromInt(code), desc)
    }
}
