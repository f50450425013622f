/*
 * Suspends while startLiveCoreView starts the wrapped LiveCoreView.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.LiveCoreView

class LiveViewStartTask(private val view: LiveCoreView) {
    suspend fun start() {
        startLiveCoreView(view)
    }
}
