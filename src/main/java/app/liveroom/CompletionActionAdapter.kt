/*
 * Adapts an optional CompletionHandler to the room engine's ActionCallback so that engine results
 * reach it. Success passes straight through, an error is reported as its integer value plus the
 * message, and a null handler makes both callbacks do nothing.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine

import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class CompletionActionAdapter(
    private val completionHandler: CompletionHandler?,
) : TUIRoomDefine.ActionCallback {
    override fun onSuccess() {
        completionHandler?.onSuccess()
    }

    override fun onError(error: TUICommonDefine.Error, message: String) {
        completionHandler?.onFailure(error.value, message)
    }
}
