/*
 * Completion handler for opening the camera that relays success and failure to an optional room
 * ActionCallback.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.deprecated.LiveCoreViewDeprecated

class CameraOpenCompletionHandler(
    private val callback: TUIRoomDefine.ActionCallback?,
    private val liveCoreView: LiveCoreViewDeprecated
) : CompletionHandler {
    override fun onSuccess() {
        callback?.onSuccess()
    }

    override fun onFailure(code: Int, desc: String) {
        // Marks the camera as not opened on the view before reporting the error, so the view does
        // not keep showing an open that failed.
        liveCoreView.setCameraOpened(false)
        callback?.onError(TUICommonDefine.Error.fromInt(code), desc)
    }
}
