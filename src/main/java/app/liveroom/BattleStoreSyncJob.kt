/*
 * Suspends while the sync state collects battle information from the given battle store.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.BattleStore

internal suspend fun battleStoreSyncJob(state: LiveRoomSync, store: BattleStore) {
    state.collectBattleInfo(store)
}
