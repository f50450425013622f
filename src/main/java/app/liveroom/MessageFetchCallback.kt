/*
 * Receives a page of IM messages for the message store and converts each one to message info. It
 * splices them onto the store's list at the front or back, depending on the fetch direction. A
 * short page marks that direction as exhausted, and the completion handler gets either success or
 * the SDK error.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.MessageFetchDirection
import io.trtc.tuikit.atomicxcore.api.MessageFetchOption
import kotlinx.coroutines.flow.update

class MessageFetchCallback(
    private val messageStore: MessageListStoreImpl,
    private val fetchOption: MessageFetchOption,
    private val completionHandler: CompletionHandler
) : V2TIMValueCallback<List<V2TIMMessage>> {

    override fun onError(code: Int, desc: String) {
        completionHandler.onFailure(code, desc)
    }

    override fun onSuccess(msgs: List<V2TIMMessage>) {
        messageStore.messageList.update { current ->
            if (fetchOption.direction == MessageFetchDirection.OLDER) {
                // Older pages are reversed and placed before the current list; newer pages are
                // appended in the order received.
                msgs.reversed().map { MessageInfoConverter.toMessageInfo(it) } + current
            } else {
                current + msgs.map { MessageInfoConverter.toMessageInfo(it) }
            }
        }

        // With pageCount 20, a page of 7 messages clears that direction's has-more flag, while a
        // full page of 20 leaves the flag as it was.
        if (msgs.size < fetchOption.pageCount) {
            if (fetchOption.direction == MessageFetchDirection.NEWER) {
                messageStore.hasNewerMessages.value = false
            } else {
                messageStore.hasOlderMessages.value = false
            }
        }

        completionHandler.onSuccess()
    }

}
