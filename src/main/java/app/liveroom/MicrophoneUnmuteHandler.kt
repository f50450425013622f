/*
 * Completion handler for unmuting the microphone. On success it writes false to the core state's
 * muted flag before forwarding success to the ActionCallback. On failure it converts the integer
 * code through Error.fromInt.
 */
package app.liveroom

import androidx.lifecycle.MutableLiveData
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.deprecated.LiveCoreViewDeprecated

/**
 * Helper class for microphone unmute completion handler
 */
class MicrophoneUnmuteHandler(
    private val callback: TUIRoomDefine.ActionCallback?,
    private val liveCore: LiveCoreViewDeprecated
) : CompletionHandler {
    
    override fun onSuccess() {
        (liveCore.coreStateProvider.coreState.mediaState.isMicrophoneMuted as MutableLiveData<Boolean>).value = false
        callback?.onSuccess()
    }
    
    override fun onFailure(code: Int, desc: String) {
        callback?.onError(TUICommonDefine.Error.fromInt(code), desc)
    }
}
