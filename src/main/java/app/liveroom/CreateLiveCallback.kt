/*
 * Finishes live creation. On error it logs, turns live QoS off and reports the error code. On
 * success it maps the engine info into the store's liveInfoState, logs it and tells the shared
 * registry, then hands the handler the stored mapped value.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager
import app.liveroom.LiveInfoMapper
import io.trtc.tuikit.atomicxcore.api.LiveInfoCompletionHandler

class CreateLiveCallback(
    private val liveStore: LiveListStoreImpl,
    private val completionHandler: LiveInfoCompletionHandler?
) : TUILiveListManager.LiveInfoCallback {
    override fun onError(error: TUICommonDefine.Error, message: String) {
        liveStore.logger.log(2, "createLive onError: $error, $message")
        liveStore.setLiveQosEnabled(false)
        completionHandler?.onFailure(error.value, message)
    }

    override fun onSuccess(engineLiveInfo: TUILiveListManager.LiveInfo) {
        liveStore.liveInfoState.value = LiveInfoMapper.toLiveInfo(engineLiveInfo)
        liveStore.logger.log(0, "createLive onSuccess,liveInfo:${liveStore.liveInfoState.value}")

        val liveInfo = liveStore.liveInfoState.value
        // The registry hears the update before the caller's handler runs.
        LiveStoreRegistry.shared.onLiveInfoUpdated(liveInfo)
        completionHandler?.onSuccess(liveStore.liveInfoState.value)
    }
}
