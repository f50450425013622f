/*
 * Bridges an engine ActionCallback to an optional CompletionHandler, with optional local actions
 * that run on success or failure.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine

import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class CompletionCallbackAdapter(
    private val safeCallback: CompletionHandler?,
    private val onSuccessAction: (() -> Unit)? = null,
    private val onFailureAction: ((TUICommonDefine.Error, String) -> Unit)? = null,
) : TUIRoomDefine.ActionCallback {
    /**
     * Secondary form for callers that need only the local actions; no handler is notified.
     */
    constructor(onSuccess: () -> Unit, onFailure: (TUICommonDefine.Error, String) -> Unit) : this(null, onSuccess, onFailure)

    /**
     * The local action runs before the handler, so any state it sets is visible when the handler
     * fires.
     */
    override fun onSuccess() {
        onSuccessAction?.invoke()
        safeCallback?.onSuccess()
    }
    /**
     * The handler gets the error enum as its int value, after the local failure action.
     */
    override fun onError(error: TUICommonDefine.Error, message: String) {
        onFailureAction?.invoke(error, message)
        safeCallback?.onFailure(error.value, message)
    }
}
