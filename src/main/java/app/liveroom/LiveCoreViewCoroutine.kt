/*
 * Suspending block that, when run in a scope, calls the view's onCurrentLiveInfoChanged.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.LiveCoreView

import kotlinx.coroutines.CoroutineScope

class LiveCoreViewCoroutine(
  private val view: LiveCoreView,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    view.onCurrentLiveInfoChanged()
  }
}
