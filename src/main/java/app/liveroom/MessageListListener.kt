/*
 * Keeps MessageListStoreImpl's message list in step with IM SDK message events, but only while the
 * store's list type is HISTORY; otherwise every handler returns at once. New messages must pass a
 * conversation check and are then appended. Revokes and modifications rewrite matching entries by
 * msgID. Each change goes through messageList.update, so the whole list is replaced as one value.
 * Converting SDK messages into list entries is left to MessageInfoConverter.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReactionChangeInfo
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import io.trtc.tuikit.atomicxcore.api.MessageBody
import io.trtc.tuikit.atomicxcore.api.MessageListChangeReason
import io.trtc.tuikit.atomicxcore.api.MessageListType
import io.trtc.tuikit.atomicxcore.api.MessageStatus
import io.trtc.tuikit.atomicxcore.api.MessageType
import kotlinx.coroutines.flow.update

class MessageListListener(private val store: MessageListStoreImpl) : V2TIMAdvancedMsgListener() {
    override fun onRecvNewMessage(msg: V2TIMMessage) {
        if (store.messageListType != MessageListType.HISTORY) {
            return
        }
        val convId = store.conversationID
        // 单聊对方和群组都需与当前会话一致
        val userChatId = if (convId.startsWith("c2c_")) convId.removePrefix("c2c_") else null
        // For example, conversation c2c_u1 requires userID u1 and a null groupID, and group_g1
        // requires groupID g1 and a null userID. Any other prefix requires both to be null.
        if (msg.userID != userChatId) {
            return
        }
        val groupChatId = if (convId.startsWith("group_")) convId.removePrefix("group_") else null
        if (msg.groupID != groupChatId) {
            return
        }
        val messageInfo = MessageInfoConverter.toMessageInfo(msg)
        // The new entry goes to the end of the list, and only this handler then notifies
        // listeners, with RECV_MESSAGE.
        store.messageList.update { it + messageInfo }
        store.notifyListChanged(MessageListChangeReason.RECV_MESSAGE)
    }

    override fun onRecvMessageRevoked(msgID: String?, operateUser: V2TIMUserFullInfo?, reason: String?) {
        // The base SDK listener method runs before the store check.
        super.onRecvMessageRevoked(msgID, operateUser, reason)
        if (store.messageListType != MessageListType.HISTORY) {
            return
        }
        store.messageList.update { list ->
            list.map { messageInfo ->
                if (messageInfo.msgID != msgID) {
                    return@map messageInfo
                }
                // An entry already marked RECALLED is kept as is, so a repeated revoke event does
                // not rebuild it.
                if (messageInfo.status == MessageStatus.RECALLED) {
                    return@map messageInfo
                }
                // This needs the entry's rawMessage, and a null one makes !! throw. The entry
                // becomes a SYSTEM message whose body holds only the built recall notice.
                val recallMessage = MessageInfoConverter.buildRecallMessage(messageInfo.rawMessage!!, operateUser, reason)
                messageInfo.copy(
                    status = MessageStatus.RECALLED,
                    messageType = MessageType.SYSTEM,
                    messageBody = MessageBody(systemMessage = listOf(recallMessage)),
                )
            }
        }
    }

    override fun onRecvMessageModified(msg: V2TIMMessage) {
        if (store.messageListType != MessageListType.HISTORY) {
            return
        }
        store.messageList.update { list ->
            list.map { messageInfo ->
                if (messageInfo.msgID == msg.msgID) {
                    // A matching entry is rebuilt wholly from the modified SDK message, not merged
                    // with its old fields.
                    return@map MessageInfoConverter.toMessageInfo(msg)
                }
                return@map messageInfo
            }
        }
    }

    override fun onRecvMessageExtensionsDeleted(msgID: String, extensionKeys: List<String>) {
        if (store.messageListType != MessageListType.HISTORY) {
            return
        }
        store.messageList.update { list ->
            list.map { messageInfo ->
                if (messageInfo.msgID == msgID) {
                    // 消息保持不变
                }
                return@map messageInfo
            }
        }
    }

    override fun onRecvMessageReactionsChanged(changedList: MutableList<V2TIMMessageReactionChangeInfo>) {
        if (store.messageListType != MessageListType.HISTORY) {
            return
        }
        // Reaction changes without a message id are dropped, and an empty set returns before the
        // list is touched.
        val changedMessageIds = changedList.mapNotNull { it.messageID }.toSet()
        if (changedMessageIds.isEmpty()) {
            return
        }
        store.messageList.update { list ->
            list.map { messageInfo ->
                if (messageInfo.msgID !in changedMessageIds) {
                    return@map messageInfo
                }
                // 返回原始消息信息
                return@map messageInfo
            }
        }
    }

    override fun onRecvMessageReadReceipts(receiptList: List<V2TIMMessageReceipt>) {
        if (store.messageListType != MessageListType.HISTORY) {
            return
        }
        // Receipts are reduced to a set of message ids in the same way; if nothing is left, update
        // is never called.
        val changedMessageIds = receiptList.mapNotNull { it.msgID }.toSet()
        if (changedMessageIds.isEmpty()) {
            return
        }
        store.messageList.update { list ->
            list.map { messageInfo ->
                if (messageInfo.msgID !in changedMessageIds) {
                    return@map messageInfo
                }
                // 直接返回原始消息信息
                return@map messageInfo
            }
        }
    }
}
