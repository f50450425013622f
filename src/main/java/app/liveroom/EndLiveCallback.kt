/*
 * Handles the result of stopping a live session. Either way it logs, resets the store's live info
 * to an empty LiveInfo and then notifies the optional handler; only success also hands the
 * statistics to the live summary store.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager
import io.trtc.tuikit.atomicxcore.api.LiveInfo
import io.trtc.tuikit.atomicxcore.api.StopLiveCompletionHandler

class EndLiveCallback(
    private val viewModel: LiveListStoreImpl,
    private val handler: StopLiveCompletionHandler?
) : TUILiveListManager.StopLiveCallback {
    override fun onError(error: TUICommonDefine.Error, message: String) {
        viewModel.logger.log(2, "endLive onError: ${error}, $message")
        viewModel.liveInfoState.value = LiveInfo()
        handler?.onFailure(error.getValue(), message)
    }

    override fun onSuccess(statisticData: TUILiveListManager.LiveStatisticsData) {
        viewModel.logger.log(0, "endLive onSuccess")
        // The liveId must be read here, before the next line replaces the live info with an empty
        // one.
        LiveSummaryStoreImpl.onLiveEnded(viewModel.liveInfoState.value.liveId, statisticData)
        viewModel.liveInfoState.value = LiveInfo()
        handler?.onSuccess(statisticData)
    }
}
