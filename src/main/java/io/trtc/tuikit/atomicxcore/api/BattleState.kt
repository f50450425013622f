/*
 * Observable battle state: the current battle or null, its users, and string-keyed scores.
 */
package io.trtc.tuikit.atomicxcore.api

import kotlinx.coroutines.flow.StateFlow

data class BattleState(
    var currentBattleInfo: StateFlow<BattleInfo?>,
    var battleUsers: StateFlow<List<SeatUserInfo>>,
    var battleScore: StateFlow<Map<String, Int>>
)
