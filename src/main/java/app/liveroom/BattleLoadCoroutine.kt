/*
 * Starts battle setup by having the view model collect battle users from the given BattleStore.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.BattleStore

/**
 * Battle 初始化
 */
internal suspend fun loadBattle(viewModel: LiveRoomSync, battleStore: BattleStore) {
    viewModel.collectBattleUsers(battleStore)
}
