package io.trtc.tuikit.atomicxcore.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 获取会话列表选项
 */
@Parcelize
data class ConversationFetchOption(
    var type: ConversationType = ConversationType.UNKNOWN,
    var count: Int = 100
) : Parcelable
