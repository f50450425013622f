/*
 * Bridges the room engine's text-send callback to a CompletionHandler, turning engine errors into
 * integer codes.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class SendTextCallbackAdapter(
    private val callback: CompletionHandler?
) : TUIRoomDefine.SendTextMessageCallback {
    override fun onError(code: TUICommonDefine.Error, desc: String) {
        callback?.onFailure(code.value, desc)
    }

    /**
     * The sent message returned by the engine is dropped; only success is reported.
     */
    override fun onSuccess(message: TUIRoomDefine.RoomTextMessage?) {
        callback?.onSuccess()
    }
}
