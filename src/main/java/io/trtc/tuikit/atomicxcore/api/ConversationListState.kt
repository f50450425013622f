package io.trtc.tuikit.atomicxcore.api

import kotlinx.coroutines.flow.StateFlow

/**
 * Conversation list state
 *
 */
data class ConversationListState(
    /**
     * Conversation list
     */
    val conversationList: StateFlow<List<ConversationInfo>>,

    /**
     * Whether there are more conversations
     */
    val hasMoreConversation: StateFlow<Boolean>,

    /**
     * Total unread count
     */
    val totalUnreadCount: StateFlow<Long>
)
