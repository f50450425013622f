/*
 * Holds one chat message as a mutable value: sender and target, send status and progress,
 * read-receipt counts, reactions, reply and quote links, typed body and the underlying
 * V2TIMMessage.
 */
package io.trtc.tuikit.atomicxcore.api

import android.os.Parcelable
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageInfo(
    var msgID: String? = null,
    var sender: String? = null,
    var isSelf: Boolean = false,
    var receiver: String? = null,
    var groupID: String? = null,
    var timestamp: Long? = null,
    var status: MessageStatus = MessageStatus.INIT,
    var progress: Int = 0,
    var needReadReceipt: Boolean = false,
    var readCount: Int = 0,
    var unreadCount: Int = 0,
    var reactions: List<MessageReaction> = emptyList(),
    var replyMessageInfo: ReplyMessageInfo? = null,
    var repliedMessageCount: UInt? = 0u,
    var quoteMessageInfo: ReplyMessageInfo? = null,
    var messageType: MessageType = MessageType.UNKNOWN,
    var messageBody: MessageBody? = null,
    var rawMessage: V2TIMMessage? = null,
): Parcelable
