package io.trtc.tuikit.atomicxcore.api

import kotlinx.coroutines.flow.StateFlow as z0_2

/**
 * Seated users are SeatUserInfo; invitees, applicants and candidates are LiveUserInfo.
 */
data class CoGuestState(
    val connected: z0_2<List<SeatUserInfo>>,
    val invitees: z0_2<List<LiveUserInfo>>,
    val applicants: z0_2<List<LiveUserInfo>>,
    val candidates: z0_2<List<LiveUserInfo>>
)
