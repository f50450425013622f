/*
 * Forwards the outcome of stopping a live to an optional StopLiveCallback. Success passes the
 * statistics through unchanged, a failure code is converted with TUICommonDefine.Error.fromInt,
 * and a null callback drops both outcomes.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager

import io.trtc.tuikit.atomicxcore.api.StopLiveCompletionHandler

class StopLiveCompletionAdapter(
    private val callback: TUILiveListManager.StopLiveCallback?,
) : StopLiveCompletionHandler {
    override fun onSuccess(statisticsData: TUILiveListManager.LiveStatisticsData) {
        callback?.onSuccess(statisticsData)
    }

    override fun onFailure(code: Int, desc: String) {
        callback?.onError(TUICommonDefine.Error.fromInt(code), desc)
    }
}
