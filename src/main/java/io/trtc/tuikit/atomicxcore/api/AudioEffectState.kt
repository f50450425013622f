package io.trtc.tuikit.atomicxcore.api

import kotlinx.coroutines.flow.StateFlow as z0_2

/**
 * AudioEffectState provides audio effect state management, including audio changer, reverb, and ear monitor.
 *
 */
data class AudioEffectState(
    val audioChangerType: z0_2<AudioChangerType>,
    val audioReverbType: z0_2<AudioReverbType>,
    val isEarMonitorOpened: z0_2<Boolean>,
    val earMonitorVolume: z0_2<Int>,
)
