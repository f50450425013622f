/*
 * Adapts engine action results to an optional CompletionHandler, doing nothing when the handler is
 * null.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class RoomCompletionAdapter(private val handler: CompletionHandler?) : TUIRoomDefine.ActionCallback {
    override fun onSuccess() {
        handler?.onSuccess()
    }

    override fun onError(error: TUICommonDefine.Error, message: String) {
        // The enum is turned into its integer value, because CompletionHandler only takes an Int
        // code.
        handler?.onFailure(error.value, message)
    }
}
