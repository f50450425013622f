/*
 * Exposes the summary counters as a read-only StateFlow that observers can collect.
 */
package io.trtc.tuikit.atomicxcore.api

import kotlinx.coroutines.flow.StateFlow

data class LiveSummaryState(
    val summaryData: StateFlow<LiveSummaryData>
)
