/*
 * Wraps a fetch-more completion. On success it first notifies the message store of a
 * FETCH_MORE_MESSAGES change and then calls the handler. Failures pass straight through with no
 * change notice.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.MessageListChangeReason

class FetchMoreCompletion(
	private val messageStore: MessageListStoreImpl,
	private val handler: CompletionHandler?,
) : CompletionHandler {
	override fun onSuccess() {
		messageStore.notifyListChanged(MessageListChangeReason.FETCH_MORE_MESSAGES)
		handler?.onSuccess()
	}

	override fun onFailure(code: Int, desc: String) {
		handler?.onFailure(code, desc)
	}
}
