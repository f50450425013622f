/*
 * Receives one fetched conversation from the IM SDK and converts it with
 * ConversationListStoreImpl.toConversationInfo. It merges the result into the store's
 * conversationsFlow by conversation ID and then reports completion.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMValueCallback

import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class ConversationInfoFetchCallback(
    private val store: ConversationListStoreImpl,
    private val completionHandler: CompletionHandler?,
) : V2TIMValueCallback<V2TIMConversation> {
    override fun onSuccess(value: V2TIMConversation?) {
        // A null value leaves the list as it is, but success is still reported below.
        if (value != null) {
            value.let { ConversationListStoreImpl.toConversationInfo(it) }.let { updated ->
                val currentList = store.conversationsFlow.value
                // indexOfFirst returns -1 when no entry has the same conversationID, and that
                // selects the append branch.
                val index = currentList.indexOfFirst { it.conversationID == updated.conversationID }
                // A known conversation is replaced at its index, and an unknown one is appended.
                // The replaced list is sorted with ConversationOrderKeyDescComparator and the appended
                // list with ConversationOrderKeyComparator.
                if (index != -1) {
                    val newList = currentList.toMutableList()
                    newList[index] = updated
                    store.conversationsFlow.value = newList.sortedWith(ConversationOrderKeyDescComparator())
                } else {
                    store.conversationsFlow.value = (currentList + updated).sortedWith(ConversationOrderKeyComparator())
                }
            }
        }
        completionHandler?.onSuccess()
    }

    /**
     * A null message is replaced with a fixed text so that onFailure always gets a non-null
     * string. The conversation list is not touched on error.
     */
    override fun onError(error: Int, msg: String?) {
        completionHandler?.onFailure(error, msg ?: "Unknown error")
    }
}
