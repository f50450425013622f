/*
 * Adapts CompletionHandler results onto an optional TUIRoomDefine.ActionCallback, doing nothing
 * when the callback is null.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class RoomActionCompletion(
    private val callback: TUIRoomDefine.ActionCallback?
) : CompletionHandler {
    override fun onSuccess() {
        callback?.onSuccess()
    }

    override fun onFailure(code: Int, desc: String) {
        // The integer code is mapped through TUICommonDefine.Error.fromInt before forwarding.
        callback?.onError(TUICommonDefine.Error.fromInt(code), desc)
    }
}
