/*
 * Plain user identity record whose fields default to empty strings.
 */
package io.trtc.tuikit.atomicxcore.api

data class LiveUserInfo(
    var userId: String = "",
    var userName: String = "",
    var avatarURL: String = ""
)
