/*
 * Converts one page of IM SDK conversations, sorts it and publishes it with the paging state on
 * the store's flows, then signals the optional handler.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class ConversationListFetchCallback(
    private val store: ConversationListStoreImpl,
    private val handler: CompletionHandler?
) : V2TIMValueCallback<V2TIMConversationResult> {
    override fun onSuccess(result: V2TIMConversationResult?) {
        // A null result leaves the store untouched and calls neither onSuccess nor onFailure, so
        // the caller hears nothing back.
        result?.let { res ->
            val newList = res.conversationList.map { ConversationListStoreImpl.toConversationInfo(it) }
            val sorted = newList.sortedWith(ConversationOrderKeyDescComparator())
            store.conversationsFlow.value = sorted
            // More pages exist exactly when the SDK reports the result as not finished.
            store.hasMoreFlow.value = !res.isFinished
            store.nextSeq = res.nextSeq.toUInt()
            handler?.onSuccess()
        }
    }
    
    override fun onError(code: Int, desc: String?) {
        handler?.onFailure(code, desc ?: "Unknown error")
    }
}
