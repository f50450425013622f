/*
 * SDK callback for joining a live room. On failure it logs, turns live QoS off and forwards the
 * error code. On success it stores the mapped live info in the store's state, then notifies the
 * registry and the caller.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager
import app.liveroom.LiveInfoMapper
import io.trtc.tuikit.atomicxcore.api.LiveInfoCompletionHandler

class LiveJoinCallback(
    private val store: LiveListStoreImpl,
    private val handler: LiveInfoCompletionHandler?
) : TUILiveListManager.LiveInfoCallback {
    override fun onError(error: TUICommonDefine.Error, message: String) {
        store.logger.log(2, "joinLive onError: $error, $message")
        store.setLiveQosEnabled(false)
        handler?.onFailure(error.value, message)
    }

    override fun onSuccess(engineLiveInfo: TUILiveListManager.LiveInfo) {
        // State is written first, so the log, the registry and the handler all read the same
        // mapped value.
        store.liveInfoState.value = LiveInfoMapper.toLiveInfo(engineLiveInfo)
        store.logger.log(0, "joinLive onSuccess,liveInfo:${store.liveInfoState.value}")
        val liveInfo = store.liveInfoState.value
        // Notify every listener registered for this live room
        LiveStoreRegistry.shared.onLiveInfoUpdated(liveInfo)
        handler?.onSuccess(store.liveInfoState.value)
    }
}
