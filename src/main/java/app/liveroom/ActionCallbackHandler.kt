/*
 * Adapts a CompletionHandler result to an optional room-engine ActionCallback, turning the integer
 * failure code into an error with TUICommonDefine.Error.fromInt; a null callback makes both paths
 * do nothing.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class ActionCallbackHandler(private val callback: TUIRoomDefine.ActionCallback?) : CompletionHandler {
    
    override fun onSuccess() {
        callback?.onSuccess()
    }
    
    override fun onFailure(code: Int, desc: String) {
        callback?.onError(TUICommonDefine.Error.fromInt(code), desc)
    }
}
