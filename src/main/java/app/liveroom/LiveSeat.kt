/*
 * Seat helpers: finding a user's seat and checking layout regions.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.LiveSeatStore
import io.trtc.tuikit.atomicxcore.api.SeatInfo

internal fun LiveSeatStore.findSeatByUserId(userId: String?): SeatInfo? {
    if (userId.isNullOrEmpty()) return null
    return liveSeatState.seatList.value.firstOrNull { it.userInfo.userId == userId }
}

/**
 * True for zero or one seat, or when any seat's region has exactly the canvas width and height.
 */
internal fun SeatLayout.hasMatchingSeatRegion(): Boolean =
    seatList.size <= 1 || seatList.any { it.region.w == canvas.w && it.region.h == canvas.h }
