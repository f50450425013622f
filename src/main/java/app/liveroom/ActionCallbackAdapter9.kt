/*
 * Adapts a CompletionHandler to an optional room ActionCallback, turning failure codes into errors
 * with Error.fromInt; with a null callback both outcomes are dropped.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine

import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class ActionCallbackAdapter9(
  private val callback: TUIRoomDefine.ActionCallback?,
) : CompletionHandler {
  override fun onSuccess() {
    callback?.onSuccess()
  }

  override fun onFailure(code: Int, desc: String) {
    callback?.onError(TUICommonDefine.Error.fromInt(code), desc)
  }
}
