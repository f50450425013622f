package io.trtc.tuikit.atomicxcore.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 会话信息
 */
@Parcelize
data class ConversationInfo(
    /**
     * 会话 ID
     */
    var conversationID: String,

    var type: ConversationType? = null,

    var groupType: GroupType? = null,

    /**
     * 会话头像 URL
     */
    var avatarURL: String? = null,

    /**
     * 会话标题
     */
    var title: String? = null,

    /**
     * 最后一条消息
     */
    var lastMessage: MessageInfo? = null,

    /**
     * 草稿
     */
    var draft: String? = null,

    /**
     * 消息时间戳
     */
    var timestamp: Long = 0,

    /**
     * 未读消息数量
     */
    var unreadCount: Int = 0,

    /**
     * 是否置顶
     */
    var isPinned: Boolean = false,

    /**
     * 排序 key
     */
    var orderKey: Long = 0,

    /**
     * 接收消息选项
     */
    var receiveOption: ConversationReceiveOption = ConversationReceiveOption.RECEIVE
) : Parcelable
