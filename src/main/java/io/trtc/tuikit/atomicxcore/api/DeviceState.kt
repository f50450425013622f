package io.trtc.tuikit.atomicxcore.api

import kotlinx.coroutines.flow.StateFlow as z0_2

/**
 * Every device field is wrapped in z0_2 rather than held as a plain value, so data class equality
 * and copy act on those wrappers.
 */
data class DeviceState(
    // Microphone
    val microphoneStatus: z0_2<DeviceStatus>,
    val microphoneLastError: z0_2<DeviceError>,
    val captureVolume: z0_2<Int>,
    val currentMicVolume: z0_2<Int>,

    // Speaker
    val outputVolume: z0_2<Int>,

    // Camera
    val cameraStatus: z0_2<DeviceStatus>,
    val cameraLastError: z0_2<DeviceError>,
    val isFrontCamera: z0_2<Boolean>,
    val localMirrorType: z0_2<MirrorType>,
    val localVideoQuality: z0_2<VideoQuality>,

    // Audio routing
    val currentAudioRoute: z0_2<AudioRoute>,

    // Screen share
    val screenStatus: z0_2<DeviceStatus>,

    // Network
    val networkInfo: z0_2<NetworkInfo>
)
