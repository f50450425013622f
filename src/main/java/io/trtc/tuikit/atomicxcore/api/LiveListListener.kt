package io.trtc.tuikit.atomicxcore.api

/**
 * Callbacks have empty default bodies, so a subclass overrides only the ones it needs.
 */
abstract class LiveListListener {

    /**
     * Called when the live has ended.
     */
    open fun onLiveEnded(liveId: String, reason: LiveEndedReason, message: String) {}

    /**
     * Called when the current user is kicked out of the live.
     */
    open fun onKickedOutOfLive(liveId: String, reason: LiveKickedOutReason, message: String) {}
}
