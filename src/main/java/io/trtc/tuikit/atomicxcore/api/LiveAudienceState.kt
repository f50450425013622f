package io.trtc.tuikit.atomicxcore.api

import kotlinx.coroutines.flow.StateFlow

/**
 * Audience state - exposed via LiveAudienceStore.liveAudienceState
 */
data class LiveAudienceState(
    /**
     * Audience list
     */
    public val audienceList: StateFlow<List<LiveUserInfo>>,

    /**
     * Audience count
     */
    public val audienceCount: StateFlow<Int>
)
