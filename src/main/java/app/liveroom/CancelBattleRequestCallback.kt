/*
 * Adapts an engine ActionCallback to a CompletionHandler. Success is forwarded as is, and failure
 * is passed on as the error's integer value plus its message. A null handler turns both into
 * no-ops.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

/**
 * 将 ActionCallback 适配到 CompletionHandler
 */
 class CancelBattleRequestCallback(
    private val handler: CompletionHandler?
) : TUIRoomDefine.ActionCallback {
    
    override fun onSuccess() {
        handler?.onSuccess()
    }
    
    override fun onError(error: TUICommonDefine.Error, message: String) {
        handler?.onFailure(error.value, message)
    }
}
