/*
 * Finishes a leave-live call. On both success and error it logs, resets the store's live info to
 * an empty LiveInfo, and then reports to the optional handler. This way the store is cleared
 * whichever way the leave ends.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.LiveInfo

class LeaveLiveCallback(private val liveStore: LiveListStoreImpl, private val callback: CompletionHandler?) :
	TUIRoomDefine.ActionCallback {
	override fun onError(error: TUICommonDefine.Error, message: String) {
		liveStore.logger.log(2, "leaveLive onError: $error, $message")
		liveStore.liveInfoState.value = LiveInfo()
		callback?.onFailure(error.value, message)
	}

	override fun onSuccess() {
		liveStore.logger.log(0, "leaveLive onSuccess")
		liveStore.liveInfoState.value = LiveInfo()
		callback?.onSuccess()
	}
}
