/*
 * Returns a copy of a message body with its text replaced by the captured value.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.MessageBody

class MessageBodyContentCopier (
    private val text: String?,
) : (MessageBody) -> MessageBody {
    override fun invoke(item: MessageBody): MessageBody {
        return item.copy(text = text)
    }
}
