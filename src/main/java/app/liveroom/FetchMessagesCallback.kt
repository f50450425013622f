/*
 * Wraps a caller's completion. On success it first tells the message store its list changed with
 * FETCH_MESSAGES and then forwards success. Failures pass straight through with no change notice,
 * and a null completion is tolerated.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.MessageListChangeReason

class FetchMessagesCallback(
    private val messageStore: MessageListStoreImpl,
    private val completion: CompletionHandler?
) : CompletionHandler {

    override fun onSuccess() {
        messageStore.notifyListChanged(MessageListChangeReason.FETCH_MESSAGES)
        completion?.onSuccess()
    }

    override fun onFailure(code: Int, desc: String) {
        completion?.onFailure(code, desc)
    }
}
