/*
 * Adapts a CompletionHandler to an optional ActionCallback that only hears about failures,
 * converting the failure code to a TUICommonDefine.Error.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class ActionFailureHandler(private val actionCallback: TUIRoomDefine.ActionCallback?) : CompletionHandler {
    /**
     * Success is dropped here, so the callback's onSuccess is never invoked through this adapter.
     */
    override fun onSuccess() {}

    override fun onFailure(code: Int, desc: String) {
        actionCallback?.onError(TUICommonDefine.Error.fromInt(code), desc)
    }
}
