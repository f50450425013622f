/*
 * Adapts an optional engine ActionCallback to StopLiveCompletionHandler. Success drops the
 * statistics data and calls onSuccess, a failure code becomes an engine error through
 * Error.fromInt, and a null callback does nothing.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.StopLiveCompletionHandler

class StopLiveCallbackAdapter(private val callback: TUIRoomDefine.ActionCallback?) : StopLiveCompletionHandler {
    override fun onSuccess(statisticsData: TUILiveListManager.LiveStatisticsData) {
        callback?.onSuccess()
    }

    override fun onFailure(code: Int, desc: String) {
        callback?.onError(TUICommonDefine.Error.fromInt(code), desc)
    }
}
