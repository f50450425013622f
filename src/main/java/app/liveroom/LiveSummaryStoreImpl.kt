/*
 * Keeps one summary store per live id in a companion map. obtain creates a store on first use.
 * onLiveEnded fills that store's flow with the statistics it is given, and liveSummaryState
 * exposes them.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager
import io.trtc.tuikit.atomicxcore.api.LiveSummaryData
import io.trtc.tuikit.atomicxcore.api.LiveSummaryState
import io.trtc.tuikit.atomicxcore.api.LiveSummaryStore
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.ConcurrentHashMap

/** The summary of one live: empty until the live is ended, then the statistics that ending it reported. */
class LiveSummaryStoreImpl : LiveSummaryStore() {
    private val summaryData = MutableStateFlow(LiveSummaryData())
    override val liveSummaryState = LiveSummaryState(summaryData)

    companion object {
        private val stores = ConcurrentHashMap<String, LiveSummaryStoreImpl>()

        // The same live id yields the same store, whether it is first asked for here or in
        // onLiveEnded.
        fun obtain(liveId: String): LiveSummaryStoreImpl = stores.getOrPut(liveId) { LiveSummaryStoreImpl() }

        fun onLiveEnded(liveId: String, data: TUILiveListManager.LiveStatisticsData) {
            // Going through obtain means data that arrives before any reader is kept for a later
            // obtain. The values are passed by position in LiveSummaryData's constructor order.
            obtain(liveId).summaryData.value = LiveSummaryData(
                data.totalDuration, data.totalViewers, data.totalGiftsSent, data.totalGiftUniqueSenders,
                data.totalGiftCoins, data.totalLikesReceived, data.totalMessageSent,
            )
        }
    }
}
