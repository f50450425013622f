package io.trtc.tuikit.atomicxcore.api

import kotlinx.coroutines.flow.StateFlow as z0_2

/**
 * Live stream microphone seat data Store, a data class, which is defined as follows:
 */
data class LiveSeatState(
    /**
     * Seat list in the live stream
     */
    val seatList: z0_2<List<SeatInfo>>,

    /**
     * Layout template for all seats
     */
    val canvas: z0_2<LiveCanvas>,

    /**
     * Voice level information for all users in the seat (Map of userId to voice level)
     */
    val speakingUsers: z0_2<MutableMap<String, Int>>
)
