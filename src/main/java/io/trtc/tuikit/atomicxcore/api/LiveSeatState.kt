package io.trtc.tuikit.atomicxcore.api

import kotlinx.coroutines.flow.StateFlow

/**
 * Live stream microphone seat data Store, a data class, which is defined as follows:
 */
data class LiveSeatState(
    /**
     * Seat list in the live stream
     */
    val seatList: StateFlow<List<SeatInfo>>,

    /**
     * Layout template for all seats
     */
    val canvas: StateFlow<LiveCanvas>,

    /**
     * Voice level information for all users in the seat (Map of userId to voice level)
     */
    val speakingUsers: StateFlow<MutableMap<String, Int>>
)
