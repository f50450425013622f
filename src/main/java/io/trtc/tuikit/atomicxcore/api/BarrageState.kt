/*
 * Holds barrage flows: the observable message list and a private send-permission flag.
 */
package io.trtc.tuikit.atomicxcore.api

import kotlinx.coroutines.flow.StateFlow

data class BarrageState(
    val messageList: StateFlow<List<Barrage>>,
    private val allowSendMessage: StateFlow<Boolean>,
)
