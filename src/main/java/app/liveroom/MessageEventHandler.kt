/*
 * Applies message engine events to a message list store's StateFlow. Each event is handled only
 * when the store holds a HISTORY list. Send-progress, send-success, send-failed, send-begin and
 * the two clear events also require the event's conversation ID to equal the store's, while recall
 * and delete match by message ID alone. Changes go through StateFlow.update, which rebuilds the
 * list rather than mutating it. Only send-begin, delete and the clear events call
 * notifyListChanged.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.MessageBody
import io.trtc.tuikit.atomicxcore.api.MessageInfo
import io.trtc.tuikit.atomicxcore.api.MessageListChangeReason
import io.trtc.tuikit.atomicxcore.api.MessageListType
import io.trtc.tuikit.atomicxcore.api.MessageStatus
import io.trtc.tuikit.atomicxcore.api.MessageType
import kotlinx.coroutines.flow.update

class MessageEventHandler(private val state: MessageListStoreImpl) : ValueChangeListener {
    override fun onValueChanged(eventName: String, params: Any) {
        // Params that are not a map end handling silently; the unchecked cast allows nullable keys
        // and values.
        val data = params as? Map<String?, Any?> ?: return

        when (eventName) {
            "onMessageSendProgress" -> {
                if (state.messageListType == MessageListType.HISTORY) {

                    val conversationID = data["conversationID"] as? String ?: return
                    val messageID = data["messageID"] as? String ?: return
                    // A progress that is missing or not an Int ends handling with no change.
                    val progress = data["progress"] as? Int ?: return
                    if (conversationID != state.conversationID) {
                        return
                    }

                    // Every entry with the matching ID gets the new progress; the list order and
                    // length stay the same.
                    state.messageList.update { current ->
                        current.map { message ->
                            if (message.msgID == messageID) message.copy(progress = progress) else message
                        }
                    }
                }
            }

            "onMessageSendSuccess" -> {
                if (state.messageListType == MessageListType.HISTORY) {

                    val conversationID = data["conversationID"] as? String ?: return
                    val messageID = data["messageID"] as? String ?: return
                    if (conversationID != state.conversationID) {
                        return
                    }

                    state.messageList.update { current ->
                        current.map { message ->
                            if (message.msgID == messageID) {
                                // The sent entry is rebuilt from its raw message by the converter;
                                // with no raw message the entry stays as it was.
                                message.rawMessage?.let { MessageInfoConverter.toMessageInfo(it) } ?: message
                            } else {
                                message
                            }
                        }
                    }
                }
            }

            "onMessageSendFailed" -> {
                if (state.messageListType == MessageListType.HISTORY) {

                    val conversationID = data["conversationID"] as? String ?: return
                    val messageID = data["messageID"] as? String ?: return
                    if (conversationID != state.conversationID) {
                        return
                    }

                    state.messageList.update { current ->
                        current.map { message ->
                            if (message.msgID == messageID) {
                                // Only the status changes; other fields are copied from the entry.
                                message.copy(status = MessageStatus.SEND_FAIL)
                            } else {
                                message
                            }
                        }
                    }
                }
            }

            "onConversationHistoryMessageCleared" -> {
                if (state.messageListType == MessageListType.HISTORY) {
                    // The ID is read untyped and compared by equality, so a non-string value never
                    // matches the store's ID.
                    val conversationID = data["conversationID"]
                    if (conversationID != null && conversationID == state.conversationID) {
                        state.messageList.value = emptyList()
                        state.notifyListChanged(MessageListChangeReason.DELETE_MESSAGE)
                    }
                }
            }

            "onChatHistoryMessageCleared" -> {
                // Same handling as the conversation-cleared event above.
                if (state.messageListType == MessageListType.HISTORY) {
                    val conversationID = data["conversationID"]
                    if (conversationID != null && conversationID == state.conversationID) {
                        state.messageList.value = emptyList()
                        state.notifyListChanged(MessageListChangeReason.DELETE_MESSAGE)
                    }
                }
            }

            "onMessageSendBegin" -> {
                if (state.messageListType == MessageListType.HISTORY) {

                    val conversationID = data["conversationID"] as? String ?: return
                    val message = data["message"] as? MessageInfo ?: return
                    if (conversationID != state.conversationID) {
                        return
                    }

                    // a message that is not new replaces any entry with the same ID
                    if (message.status != MessageStatus.INIT) {
                        // Example: a message m whose status is not INIT first removes any old m
                        // entry and is then appended. An INIT message is appended without removal,
                        // so an existing m entry would stay.
                        state.messageList.update { current -> current.filter { it.msgID != message.msgID } }
                    }

                    // The filter and the append are two separate updates, and the message always
                    // lands at the list's end.
                    state.messageList.update { current -> current + message }
                    state.notifyListChanged(MessageListChangeReason.SEND_MESSAGE)
                }
            }

            "onMessageRecalled" -> {
                if (state.messageListType == MessageListType.HISTORY) {

                    val messageID = data["messageID"] as? String ?: return
                    // Skipping already recalled entries keeps a repeated event from rebuilding the
                    // system notice.
                    state.messageList.update { current ->
                        current.map { message ->
                            if (message.msgID == messageID && message.status != MessageStatus.RECALLED) {
                                message.copy(
                                    status = MessageStatus.RECALLED,
                                    messageType = MessageType.SYSTEM,
                                    messageBody = MessageBody(
                                        systemMessage =
                                            message.rawMessage?.let {
                                                // The notice body is null when the entry has no raw
                                                // message, though status and type still change.
                                                listOf(MessageInfoConverter.buildRecallMessage(it, null, null))
                                            })
                                )
                            } else {
                                message
                            }
                        }
                    }
                }
            }

            "onMessageDeleted" -> {
                if (state.messageListType == MessageListType.HISTORY) {
                    val messageID = data["messageID"] as? String ?: return
                    // Removes every entry with the ID and notifies even when none matched.
                    state.messageList.update { current -> current.filterNot { it.msgID == messageID } }

                    state.notifyListChanged(MessageListChangeReason.DELETE_MESSAGE)
                }
            }
        }
    }
}
