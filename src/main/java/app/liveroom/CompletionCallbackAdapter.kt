package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine

import io.trtc.tuikit.atomicxcore.api.CompletionHandler

/**
 * Bridges the engine ActionCallback to a nullable CompletionHandler. With null, results are
 * dropped, and errors pass their numeric code.
 */
class CompletionCallbackAdapter(private val safeCallback: CompletionHandler?) : TUIRoomDefine.ActionCallback {
    override fun onSuccess() {
        safeCallback?.onSuccess()
    }
    override fun onError(error: TUICommonDefine.Error, message: String) {
        safeCallback?.onFailure(error.value, message)
    }
}
