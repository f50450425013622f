/*
 * Adapts a CompletionHandler result to an optional TUIRoomDefine.ActionCallback, passing success
 * straight through and turning the integer failure code into a TUICommonDefine.Error before
 * reporting it.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class ActionCallbackHandler2(private val actionCallback: TUIRoomDefine.ActionCallback?) : CompletionHandler {
    override fun onSuccess() {
        actionCallback?.onSuccess()
    }

    override fun onFailure(code: Int, desc: String) {
        actionCallback?.onError(TUICommonDefine.Error.fromInt(code), desc)
    }
}
