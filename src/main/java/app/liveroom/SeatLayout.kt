/*
 * Pairs a LiveCanvas with the list of seats laid out on it.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.LiveCanvas
import io.trtc.tuikit.atomicxcore.api.SeatInfo

data class SeatLayout(
    val canvas: LiveCanvas,
    val seatList: List<SeatInfo>
)
