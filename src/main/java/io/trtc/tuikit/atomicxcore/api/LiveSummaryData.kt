/*
 * Mutable holder for a live session's summary totals, each an Int counter starting at zero.
 */
package io.trtc.tuikit.atomicxcore.api

data class LiveSummaryData(
    var totalDuration: Int = 0,
    var totalViewers: Int = 0,
    var totalGiftsSent: Int = 0,
    var totalGiftUniqueSenders: Int = 0,
    var totalGiftCoins: Int = 0,
    var totalLikesReceived: Int = 0,
    var totalMessageSent: Int = 0
)
