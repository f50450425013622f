/*
 * Passes the engine's result for a live metadata update on to an optional CompletionHandler. It
 * logs through the store's logger at level 0 on success and level 2 on error, and on error it
 * forwards the error's integer value and message.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class UpdateMetaDataCallback(
    private val store: LiveListStoreImpl,
    private val completionHandler: CompletionHandler?
) : TUIRoomDefine.ActionCallback {

    override fun onSuccess() {
        store.logger.log(0, "updateLiveMetaData onSuccess")
        completionHandler?.onSuccess()
    }

    override fun onError(error: TUICommonDefine.Error, message: String) {
        store.logger.log(
            2,
            "updateLiveMetaData onError: $error, $message"
        )
        completionHandler?.onFailure(error.value, message)
    }
}
