package io.trtc.tuikit.atomicxcore.api

import kotlinx.coroutines.flow.StateFlow as ObservableValue

/**
 * currentBattleInfo is nullable; battleScore maps string keys to integer scores.
 */
data class BattleState(
    var currentBattleInfo: ObservableValue<BattleInfo?>,
    var battleUsers: ObservableValue<List<SeatUserInfo>>,
    var battleScore: ObservableValue<Map<String, Int>>
)
