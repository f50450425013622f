package io.trtc.tuikit.atomicxcore.api

import kotlinx.coroutines.flow.StateFlow as z0_2

/**
 * Audience state - exposed via LiveAudienceStore.liveAudienceState
 */
data class LiveAudienceState(
    /**
     * Audience list
     */
    public val audienceList: z0_2<List<LiveUserInfo>>,

    /**
     * Audience count
     */
    public val audienceCount: z0_2<Int>
)
