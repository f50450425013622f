package io.trtc.tuikit.atomicxcore.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 消息 Reaction 聚合信息。
 * [reactionID] 表情标识（如 "👍"）
 * [resourcePath] 表情资源路径
 * [reactedByMyself] 本人是否已回应
 * [totalUserCount] 回应总人数
 */
@Parcelize
data class MessageReaction(
    var reactionID: String,
    var resourcePath: String = "",
    var reactedByMyself: Boolean = false,
    var totalUserCount: UInt = 0u
) : Parcelable
