/*
 * Produces a copy of a message body whose text is set to the captured value, null included.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.MessageBody

class MessageTextCopier (
    private val text: String?,
) : (MessageBody) -> MessageBody {
    override fun invoke(item: MessageBody): MessageBody {
        return item.copy(text = text)
    }
}
