/*
 * Bridges the room engine's custom-message send callback to an optional CompletionHandler,
 * converting the error enum to its numeric value and dropping the sent message on success.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class CustomMessageCallbackAdapter(val callback: CompletionHandler?) :
    TUIRoomDefine.SendCustomMessageCallback {

    override fun onError(error: TUICommonDefine.Error, message: String) {
        callback?.onFailure(error.value, message)
    }

    override fun onSuccess(message: TUIRoomDefine.RoomCustomMessage?) {
        callback?.onSuccess()
    }
}
