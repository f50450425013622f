/*
 * Adapts an IM callback for clearing a conversation's history to an optional CompletionHandler;
 * errors pass through as code and description.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class ConversationClearCallback(
    val conversationId: String,
    val callback: CompletionHandler?
) : V2TIMCallback {

    override fun onError(code: Int, desc: String) {
        callback?.onFailure(code, desc)
    }

    override fun onSuccess() {
        // Observers get the event with this conversation ID before the caller's completion runs.
        LiveEventCenter.notifyObservers("onConversationHistoryMessageCleared", mapOf("conversationID" to conversationId))
        callback?.onSuccess()
    }
}
