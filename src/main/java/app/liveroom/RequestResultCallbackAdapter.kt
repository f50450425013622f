/*
 * Adapts a room request callback to an optional completion handler.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class RequestResultCallbackAdapter(private val handler: CompletionHandler?) : TUIRoomDefine.RequestCallback {
    /**
     * Accepted, rejected, cancelled and timed-out requests all report onSuccess, so the caller
     * cannot tell them apart; only onError reports failure.
     */
    override fun onAccepted(requestId: String, userId: String) {
        handler?.onSuccess()
    }

    override fun onRejected(requestId: String, userId: String, message: String) {
        handler?.onSuccess()
    }

    override fun onCancelled(requestId: String, userId: String) {
        handler?.onSuccess()
    }

    override fun onTimeout(requestId: String, userId: String) {
        handler?.onSuccess()
    }

    override fun onError(requestId: String?, userId: String?, error: TUICommonDefine.Error, message: String) {
        // The error enum's numeric value becomes the failure code.
        handler?.onFailure(error.value, message)
    }
}
