/*
 * Forwards completion results to an optional room action callback; with a null callback both
 * results are dropped.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class RoomActionCallbackAdapter4(private val callback: TUIRoomDefine.ActionCallback?) : CompletionHandler {
    override fun onSuccess() {
        callback?.onSuccess()
    }

    override fun onFailure(code: Int, desc: String) {
        // The integer code is turned back into a TUICommonDefine.Error through fromInt.
        callback?.onError(TUICommonDefine.Error.fromInt(code), desc)
    }
}
