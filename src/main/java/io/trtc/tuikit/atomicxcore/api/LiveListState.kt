package io.trtc.tuikit.atomicxcore.api

import kotlinx.coroutines.flow.StateFlow

/**
 * Each field is a val, so the three StateFlow holders are fixed at construction.
 */
data class LiveListState(
    /** Current live list */
    val liveList: StateFlow<List<LiveInfo>>,

    /** Pagination cursor for loading more live room */
    val liveListCursor: StateFlow<String>,

    /** Current live info */
    val currentLive: StateFlow<LiveInfo>,
)
