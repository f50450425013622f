package io.trtc.tuikit.atomicxcore.api

import kotlinx.coroutines.flow.StateFlow as z0_2

/**
 * allowSendMessage has no public getter, yet as a constructor property it still counts in equals,
 * hashCode, toString and copy.
 */
data class BarrageState(
    val messageList: z0_2<List<Barrage>>,
    private val allowSendMessage: z0_2<Boolean>,
)
