/*
 * Suspending helper that tells a LiveCoreView its camera status changed.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.LiveCoreView

internal suspend fun attachCoreView(liveCoreView: LiveCoreView) {
    liveCoreView.onCameraStatusChanged()
}
