package io.trtc.tuikit.atomicxcore.api

import kotlinx.coroutines.flow.StateFlow as z0_2

/**
 * Each field is a val, so the three z0_2 holders are fixed at construction.
 */
data class LiveListState(
    /** Current live list */
    val liveList: z0_2<List<LiveInfo>>,

    /** Pagination cursor for loading more live room */
    val liveListCursor: z0_2<String>,

    /** Current live info */
    val currentLive: z0_2<LiveInfo>,
)
