package io.trtc.tuikit.atomicxcore.api

/**
 * Live Stream Seat Event Listener
 *
 * Used to listen for live stream seat-related events, such as device control.
 *
 * @see LiveSeatStore#addLiveSeatEventListener(LiveSeatListener)
 */
public abstract class LiveSeatListener {
    /**
     * Callback for microphone opened by administrator
     * @param policy Device control policy
     */
    open fun onLocalMicrophoneOpenedByAdmin(policy: DeviceControlPolicy) {}

    /**
     * Callback for microphone closed by administrator
     */
    open fun onLocalMicrophoneClosedByAdmin() {}

    /**
     * Callback for camera opened by administrator
     * @param policy Device control policy
     */
    open fun onLocalCameraOpenedByAdmin(policy: DeviceControlPolicy) {}

    /**
     * Callback for camera closed by administrator
     */
    open fun onLocalCameraClosedByAdmin() {}
}
