package app.liveroom

import com.tencent.imsdk.v2.V2TIMCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.ConversationInfo

class PinConversationCallback(
    private val store: ConversationListStoreImpl,
    private val handler: CompletionHandler?,
    private val conversationId: String
) : V2TIMCallback {
    override fun onSuccess() {
        val conversations = store.conversationsFlow.value
        // Only the matching conversation is replaced by a pinned copy, and the updated list is
        // published before the handler hears success.
        store.conversationsFlow.value = conversations.map { conversation: ConversationInfo ->
            if (conversation.conversationID == conversationId) {
                conversation.copy(isPinned = true)
            } else {
                conversation
            }
        }
        handler?.onSuccess()
    }

    override fun onError(code: Int, desc: String?) {
        // A null description becomes "Unknown error" because onFailure takes a non-null String.
        handler?.onFailure(code, desc ?: "Unknown error")
    }
}
