package io.trtc.tuikit.atomicxcore.api

import kotlinx.coroutines.flow.StateFlow as z0_2

/**
 * usableGifts holds the gift categories the room can send, wrapped in z0_2.
 */
data class GiftState(
    val usableGifts: z0_2<List<GiftCategory>>
)
