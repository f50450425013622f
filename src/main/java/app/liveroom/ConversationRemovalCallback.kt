/*
 * Completion callback for deleting one conversation. On success it removes every entry with that
 * ID from the store's flow and then tells the handler.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMCallback

import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class ConversationRemovalCallback(
    private val conversationStore: ConversationListStoreImpl,
    private val completionHandler: CompletionHandler?,
    private val conversationId: String
) : V2TIMCallback {
    override fun onSuccess() {
        val currentList = conversationStore.conversationsFlow.value
        val updatedList = currentList.filterNot { it.conversationID == conversationId }
        conversationStore.conversationsFlow.value = updatedList
        completionHandler?.onSuccess()
    }

    override fun onError(code: Int, desc: String?) {
        // A null description becomes "Unknown error".
        completionHandler?.onFailure(code, desc ?: "Unknown error")
    }
}
