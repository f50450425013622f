package io.trtc.tuikit.atomicxcore.api

import kotlin.jvm.JvmStatic

/**
 * Conversation receive message options
 *
 */
enum class ConversationReceiveOption(val value: Int) {
    /**
     * Receive message normally
     */
    RECEIVE(0),
    
    /**
     * Do not receive messages
     */
    NOT_RECEIVE(1),
    
    /**
     * Receive message but not notify
     */
    NOT_NOTIFY(2),
    
    /**
     * Receive message but first not notify, only notify when with @ tag
     */
    NOT_NOTIFY_EXCEPT_MENTION(3),
    
    /**
     * Do not receive messages
     */
    NOT_RECEIVE_EXCEPT_MENTION(4);
    
    companion object {
        private val valueMap = entries.associateBy { it.value }
        
        /**
         * Parse value from integer
         */
        @JvmStatic
        fun parse(value: Int): ConversationReceiveOption? {
            return valueMap[value]
        }
    }
}
