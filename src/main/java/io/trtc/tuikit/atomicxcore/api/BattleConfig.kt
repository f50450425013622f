/*
 * Mutable battle settings: duration, whether a response is needed, and extra info text.
 */
package io.trtc.tuikit.atomicxcore.api

data class BattleConfig(
    var duration: Int = 0,
    var needResponse: Boolean = false,
    var extensionInfo: String = ""
)
