/*
 * Handles one more page of a conversation fetch. It converts the page, sorts it, appends it to the
 * store's list, and records whether more pages exist and the sequence to use for the next request.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class ConversationListFetchMoreCallback(
    private val store: ConversationListStoreImpl,
    private val handler: CompletionHandler?
) : V2TIMValueCallback<V2TIMConversationResult?> {

    override fun onError(code: Int, desc: String?) {
        handler?.onFailure(code, desc ?: "Unknown error")
    }

    override fun onSuccess(result: V2TIMConversationResult?) {
        // A null result returns without notifying the handler.
        val r = result ?: return
        val list = r.conversationList.map { ConversationListStoreImpl.toConversationInfo(it) }
        val sorted = list.sortedWith(ConversationOrderKeyDescComparator())
        // Only the new page is sorted before it goes after the existing items, so ordering holds
        // within each page.
        store.conversationsFlow.value = store.conversationsFlow.value + sorted
        store.hasMoreFlow.value = !r.isFinished
        store.nextSeq = r.nextSeq.toUInt()
        handler?.onSuccess()
    }
}
