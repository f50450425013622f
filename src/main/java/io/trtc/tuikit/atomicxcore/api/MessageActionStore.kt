/*
 * Message operations API whose create returns a new MessageActionStoreImpl on each call, so
 * separate callers do not share a store. Every action takes the target message or messages plus an
 * optional CompletionHandler that defaults to null.
 */
package io.trtc.tuikit.atomicxcore.api

import app.liveroom.MessageActionStoreImpl

abstract class MessageActionStore {

    companion object {
        @JvmStatic
        fun create(): MessageActionStore {
            return MessageActionStoreImpl()
        }
    }

    abstract fun recallMessage(
        info: MessageInfo,
        handler: CompletionHandler? = null
    )

    abstract fun deleteMessage(
        info: MessageInfo,
        handler: CompletionHandler? = null
    )

    abstract fun addEmojiMessage(
        info: MessageInfo,
        emoji: String,
        handler: CompletionHandler? = null
    )

    abstract fun removeEmojiMessage(
        info: MessageInfo,
        emoji: String,
        handler: CompletionHandler? = null
    )

    /**
     * The isPinned flag lets this one method both pin (true) and unpin (false) a message.
     */
    abstract fun pinMessage(
        info: MessageInfo,
        isPinned: Boolean,
        handler: CompletionHandler? = null
    )

    abstract fun forwardMessages(
        messages: List<MessageInfo>,
        type: MessageForwardType,
        targetIds: List<String>,
        handler: CompletionHandler? = null
    )

    /**
     * Takes a list so that read receipts for several messages go in a single call.
     */
    abstract fun sendMessageReadReceipt(
        messages: List<MessageInfo>,
        handler: CompletionHandler? = null
    )
}
