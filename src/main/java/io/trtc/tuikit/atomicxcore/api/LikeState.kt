package io.trtc.tuikit.atomicxcore.api

import kotlinx.coroutines.flow.StateFlow

/**
 * equals and hashCode go through the StateFlow holder's own equality.
 */
data class LikeState(
    // 直播间获赞总数
    val totalLikeCount: StateFlow<Long>,
)
