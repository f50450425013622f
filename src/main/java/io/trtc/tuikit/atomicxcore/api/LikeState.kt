package io.trtc.tuikit.atomicxcore.api

import kotlinx.coroutines.flow.StateFlow as z0_2

/**
 * equals and hashCode go through the z0_2 holder's own equality.
 */
data class LikeState(
    // 直播间获赞总数
    val totalLikeCount: z0_2<Long>,
)
