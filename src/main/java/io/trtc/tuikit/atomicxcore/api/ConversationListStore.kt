package io.trtc.tuikit.atomicxcore.api

import app.liveroom.ConversationListStoreImpl
import kotlin.jvm.JvmStatic

/**
 * **Core capability**: Provides conversation list query, update and delete capabilities.
 *
 */
abstract class ConversationListStore {
    companion object {
        /**
         * Create conversation list Store instance
         */
        @JvmStatic
        fun create(): ConversationListStore {
            return ConversationListStoreImpl()
        }
    }

    /**
     * Conversation list state
     */
    abstract fun getConversationListState(): ConversationListState

    /**
     * Fetch conversation list
     */
    abstract fun fetchConversationList(option: ConversationFetchOption, handler: CompletionHandler? = null)

    /**
     * Fetch more conversations
     */
    abstract fun fetchMoreConversationList(handler: CompletionHandler? = null)

    /**
     * Fetch specified conversation information
     */
    abstract fun fetchConversationInfo(conversationID: String, handler: CompletionHandler? = null)

    /**
     * Set draft content
     *
     */
    abstract fun setConversationDraft(conversationID: String, draftContent: String?, handler: CompletionHandler? = null)

    /**
     * Delete conversation
     */
    abstract fun deleteConversation(conversationID: String, handler: CompletionHandler? = null)

    /**
     * Mark conversation as unread
     *
     */
    abstract fun markConversationUnread(conversationID: String, unread: Boolean, handler: CompletionHandler? = null)

    /**
     * Set conversation pin status
     */
    abstract fun pinConversation(conversationID: String, isPinned: Boolean, handler: CompletionHandler? = null)

    /**
     * Set conversation mute status
     */
    abstract fun muteConversation(conversationID: String, isMuted: Boolean, handler: CompletionHandler? = null)

    /**
     * Clear conversation unread message count
     *
     */
    abstract fun clearConversationUnreadCount(conversationID: String, handler: CompletionHandler? = null)

    /**
     * Clear conversation history messages
     *
     */
    abstract fun clearConversationMessages(conversationID: String, handler: CompletionHandler? = null)

    /**
     * Get total unread message count
     *
     */
    abstract fun getConversationTotalUnreadCount(handler: CompletionHandler? = null)

}
