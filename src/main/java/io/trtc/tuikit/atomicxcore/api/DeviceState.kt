package io.trtc.tuikit.atomicxcore.api

import kotlinx.coroutines.flow.StateFlow

/**
 * Every device field is wrapped in StateFlow rather than held as a plain value, so data class equality
 * and copy act on those wrappers.
 */
data class DeviceState(
    // Microphone
    val microphoneStatus: StateFlow<DeviceStatus>,
    val microphoneLastError: StateFlow<DeviceError>,
    val captureVolume: StateFlow<Int>,
    val currentMicVolume: StateFlow<Int>,

    // Speaker
    val outputVolume: StateFlow<Int>,

    // Camera
    val cameraStatus: StateFlow<DeviceStatus>,
    val cameraLastError: StateFlow<DeviceError>,
    val isFrontCamera: StateFlow<Boolean>,
    val localMirrorType: StateFlow<MirrorType>,
    val localVideoQuality: StateFlow<VideoQuality>,

    // Audio routing
    val currentAudioRoute: StateFlow<AudioRoute>,

    // Screen share
    val screenStatus: StateFlow<DeviceStatus>,

    // Network
    val networkInfo: StateFlow<NetworkInfo>
)
