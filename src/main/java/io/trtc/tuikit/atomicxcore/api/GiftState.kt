package io.trtc.tuikit.atomicxcore.api

import kotlinx.coroutines.flow.StateFlow

/**
 * usableGifts holds the gift categories the room can send, wrapped in StateFlow.
 */
data class GiftState(
    val usableGifts: StateFlow<List<GiftCategory>>
)
