package io.trtc.tuikit.atomicxcore.api

import kotlinx.coroutines.flow.StateFlow as ObservableValue

/**
 * One observable per level, so each can be watched separately.
 */
data class BaseBeautyState(
    val smoothLevel: ObservableValue<Float>,
    val whitenessLevel: ObservableValue<Float>,
    val ruddyLevel: ObservableValue<Float>
)
