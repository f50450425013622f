/*
 * After a 100 ms delay, sets the message list store's change reason back to UNKNOWN.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.MessageListChangeReason
import kotlinx.coroutines.delay

suspend fun resetMessageReason(viewModel: MessageListStoreImpl) {
    delay(timeMillis = 100)
    viewModel.changeReason.value = MessageListChangeReason.UNKNOWN
}
