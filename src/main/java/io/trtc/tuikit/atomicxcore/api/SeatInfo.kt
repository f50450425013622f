/*
 * Describes a seat by index, lock flag, occupant and region, with every field defaulted.
 */
package io.trtc.tuikit.atomicxcore.api

data class SeatInfo(
    var index: Int = 0,
    var isLocked: Boolean = false,
    var userInfo: SeatUserInfo = SeatUserInfo(),
    var region: RegionInfo = RegionInfo(),
)
