/*
 * Adapts a LiveInfoCompletionHandler result to the older live-list callback. On success it applies
 * the info to the view's state before mapping it to the TUI type.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager

import io.trtc.tuikit.atomicxcore.api.LiveInfo
import io.trtc.tuikit.atomicxcore.api.LiveInfoCompletionHandler
import io.trtc.tuikit.atomicxcore.api.deprecated.LiveCoreViewDeprecated

import app.liveroom.LiveInfoMapper

class LiveInfoCallbackAdapter(
    private val liveCoreView: LiveCoreViewDeprecated,
    private val callback: TUILiveListManager.LiveInfoCallback?
) : LiveInfoCompletionHandler {
    override fun onSuccess(liveInfo: LiveInfo) {
        liveCoreView.coreStateProvider.applyLiveInfo(liveInfo)
        callback?.onSuccess(LiveInfoMapper.toTUILiveInfo(liveInfo))
    }

    override fun onFailure(code: Int, desc: String) {
        // On failure the view's live ID is unsubscribed before the error is reported, with the
        // code converted through fromInt.
        liveCoreView.callbackHandler.unsubscribe(liveCoreView.liveId)
        callback?.onError(TUICommonDefine.Error.fromInt(code), desc)
    }
}
