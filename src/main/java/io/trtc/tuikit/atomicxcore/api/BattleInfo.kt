/*
 * Immutable battle record pairing an id and config with start and end times.
 */
package io.trtc.tuikit.atomicxcore.api

data class BattleInfo (
    val battleId: String = "",
    val config: BattleConfig = BattleConfig(),
    val startTime: Long = 0L,
    val endTime: Long = 0L
)
