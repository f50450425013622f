/*
 * Completes a conversation remark request. On IM success it swaps the matching entry in the
 * store's conversationsFlow for a copy carrying the remark, then reports success. On error it
 * forwards the code, with a default message in place of a null description.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.ConversationInfo

class ConversationRemarkCallback constructor(
    private val store: ConversationListStoreImpl,
    private val callback: CompletionHandler?,
    private val conversationId: String,
    private val remark: String?
) : V2TIMCallback {
    override fun onError(code: Int, desc: String?) {
        callback?.onFailure(code, desc ?: "Unknown error")
    }

    override fun onSuccess() {
        val list: List<ConversationInfo> = this.store.conversationsFlow.value
        // Mapping builds a new list, so the flow emits a fresh value; other conversations keep
        // their instances.
        val updated = list.map { conv ->
            if (conv.conversationID == this.conversationId) {
                conv.copy(draft = this.remark)
            } else {
                conv
            }
        }
        // The flow is written before the handler runs, so the handler already sees the new list.
        this.store.conversationsFlow.value = updated
        callback?.onSuccess()
    }
}
