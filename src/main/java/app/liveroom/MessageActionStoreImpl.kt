/*
 * Recalls and deletes messages through the IM SDK's message manager. Both operations need msgID
 * and rawMessage; if either is null, the handler gets a failure and the SDK is not called.
 * Otherwise the outcome is reported through MessageRecallCallback or MessageDeleteCallback, each
 * holding the message ID and the handler.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMManager

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.MessageActionStore
import io.trtc.tuikit.atomicxcore.api.MessageForwardType
import io.trtc.tuikit.atomicxcore.api.MessageInfo

class MessageActionStoreImpl : MessageActionStore() {
    override fun forwardMessages(
        messageList: List<MessageInfo>,
        forwardType: MessageForwardType,
        conversationIDList: List<String>,
        handler: CompletionHandler?
    ) {
        handler?.onFailure(6017, "Forward messages not implemented yet")
    }

    override fun addEmojiMessage(
        message: MessageInfo,
        emojiID: String,
        handler: CompletionHandler?
    ) {
        handler?.onFailure(6017, "Add emoji not implemented yet")
    }

    override fun removeEmojiMessage(
        message: MessageInfo,
        emojiID: String,
        handler: CompletionHandler?
    ) {
        handler?.onFailure(6017, "Remove emoji not implemented yet")
    }


    override fun pinMessage(
        message: MessageInfo,
        isPinned: Boolean,
        handler: CompletionHandler?
    ) {
        if (handler != null) {
            if (isPinned) {
                handler.onFailure(6017, "Pin message not implemented yet")
            } else {
                handler.onFailure(6017, "Unpin message not implemented yet")
            }
        }
    }

    override fun recallMessage(
        message: MessageInfo,
        handler: CompletionHandler?
    ) {
        // Both checks run before any SDK call, so a message without its raw SDK object fails early
        // rather than reaching revokeMessage.
        if (message.msgID == null || message.rawMessage == null) {
            handler?.onFailure(6017, "Message not found for operation")
            return
        }

        val msgID = message.msgID
        val rawMessage = message.rawMessage

        // The raw message goes to revokeMessage, and the callback keeps msgID to identify the
        // result.
        V2TIMManager.getMessageManager().revokeMessage(
            rawMessage,
            MessageRecallCallback(msgID, handler)
        )
    }

    override fun deleteMessage(
        message: MessageInfo,
        handler: CompletionHandler?
    ) {
        if (message.msgID == null || message.rawMessage == null) {
            handler?.onFailure(6017, "Message not found for operation")
            return
        }

        val msgID = message.msgID
        val rawMessage = message.rawMessage

        // The single message is wrapped in a one-element list, since deleteMessages takes a list.
        V2TIMManager.getMessageManager().deleteMessages(
            listOf(rawMessage),
            MessageDeleteCallback(msgID, handler)
        )
    }


    override fun sendMessageReadReceipt(
        messageList: List<MessageInfo>,
        handler: CompletionHandler?
    ) {
        handler?.onFailure(6017, "Send read receipt not implemented yet")
    }

}
