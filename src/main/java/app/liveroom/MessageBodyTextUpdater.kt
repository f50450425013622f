/*
 * Returns a copy of the given MessageBody with its description replaced by the stored text.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.MessageBody

class MessageBodyTextUpdater(
    private val text: String
) : (MessageBody) -> MessageBody {
    override fun invoke(messageBodyCopy: MessageBody): MessageBody {
        return messageBodyCopy.copy(description = text)
    }
}
