/*
 * Handles the result of clearing one conversation's unread count: on success the local
 * conversation list is updated to match, then the optional completion handler is told.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.ConversationInfo

class ClearConversationUnreadCallback(
    private val store: ConversationListStoreImpl,
    private val completion: CompletionHandler?,
    private val convID: String?
) : V2TIMCallback {
    override fun onError(code: Int, desc: String?) {
        // A null description is reported as "Unknown error".
        completion?.onFailure(code, desc ?: "Unknown error")
    }

    override fun onSuccess() {
        // Only entries whose ID equals convID get a zero unread count; the list is replaced before
        // completion fires, so the handler sees the cleared count.
        store.conversationsFlow.value = store.conversationsFlow.value.map {
            if (it.conversationID == convID) {
                it.copy(unreadCount = 0)
            } else {
                it
            }
        }
        completion?.onSuccess()
    }
}
