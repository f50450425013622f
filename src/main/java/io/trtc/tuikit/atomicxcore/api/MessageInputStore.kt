/*
 * Declares a per-conversation store for sending messages, with a static factory that returns a
 * MessageInputStoreImpl for the given conversation ID.
 */
package io.trtc.tuikit.atomicxcore.api

import app.liveroom.MessageInputStoreImpl

abstract class MessageInputStore(
    public open val conversationID: String
) {
    abstract fun sendMessage(
        info: MessageInfo,
        handler: CompletionHandler? = null
    )

    companion object {
        // @JvmStatic lets Java callers write MessageInputStore.create(id) without going through
        // Companion.
        @JvmStatic
        fun create(conversationID: String): MessageInputStore {
            return MessageInputStoreImpl(conversationID)
        }
    }
}
