/*
 * Adapts a LiveInfo completion handler to the engine's LiveInfoCallback for the deprecated core
 * view. On success, it applies the info to the view's core state before passing the mapped info
 * on. On failure, it unsubscribes the view's live ID and converts the integer code back to an
 * error enum.
 */
package app.liveroom

import app.liveroom.LiveInfoMapper
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager
import io.trtc.tuikit.atomicxcore.api.LiveInfo
import io.trtc.tuikit.atomicxcore.api.LiveInfoCompletionHandler
import io.trtc.tuikit.atomicxcore.api.deprecated.LiveCoreViewDeprecated

class LiveInfoCompletionAdapter(private val coreView: LiveCoreViewDeprecated,
                                         private val callback: TUILiveListManager.LiveInfoCallback?) : LiveInfoCompletionHandler {
    override fun onFailure(code: Int, desc: String) {
        coreView.callbackHandler.unsubscribe(coreView.liveId)
        callback?.onError(TUICommonDefine.Error.fromInt(code), desc)
    }

    override fun onSuccess(liveInfo: LiveInfo) {
        coreView.coreStateProvider.applyLiveInfo(liveInfo)
        callback?.onSuccess(LiveInfoMapper.map(liveInfo))
    }
}
