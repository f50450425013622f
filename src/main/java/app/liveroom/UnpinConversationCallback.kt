package app.liveroom

import com.tencent.imsdk.v2.V2TIMCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class UnpinConversationCallback(
    private val store: ConversationListStoreImpl,
    private val callback: CompletionHandler?,
    private val conversationId: String?
) : V2TIMCallback {
    override fun onSuccess() {
        // Marks the conversation with a matching id as unpinned and keeps the rest unchanged. A
        // null conversationId only matches conversations whose ID is null.
        store.conversationsFlow.value = store.conversationsFlow.value.map { conversation ->
            if (conversation.conversationID == conversationId) {
                conversation.copy(isPinned = false)
            } else {
                conversation
            }
        }
        callback?.onSuccess()
    }

    override fun onError(code: Int, desc: String?) {
        // A null description is replaced so that onFailure always gets a string.
        callback?.onFailure(code, desc ?: "Unknown error")
    }
}
