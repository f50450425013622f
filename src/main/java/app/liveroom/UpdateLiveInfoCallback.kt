/*
 * Reports the result of a live-info update to an optional CompletionHandler, logging at level 0
 * with the modify flags on success and at level 2 on failure.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine

import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class UpdateLiveInfoCallback(
    private val store: LiveListStoreImpl,
    private val modifyFlagList: List<Any?>,
    private val handler: CompletionHandler?
) : TUIRoomDefine.ActionCallback {

    override fun onSuccess() {
        store.logger.log(
            0,
            "updateLiveInfo onSuccess,modifyFlagList:$modifyFlagList"
        )
        handler?.onSuccess()
    }

    override fun onError(code: TUICommonDefine.Error, message: String) {
        store.logger.log(2, "updateLiveInfo onError: $code, $message")
        // The error enum is passed as its integer value; with a null handler the result is only
        // logged.
        handler?.onFailure(code.value, message)
    }
}
