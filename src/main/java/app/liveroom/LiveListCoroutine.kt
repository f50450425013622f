/*
 * Suspending block that hands the given LiveListStore to the manager's collectCurrentLive when
 * run.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.LiveListStore

import kotlinx.coroutines.CoroutineScope

class LiveListCoroutine(
  private val manager: LiveRoomSync,
  private val store: LiveListStore
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    manager.collectCurrentLive(store)
  }
}
