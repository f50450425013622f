/*
 * Used as a function: returns a copy of the given message body with its text replaced by the
 * stored text.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.MessageBody

class MessageBodyTextCopier(private val text: String) : (MessageBody) -> MessageBody {
    override fun invoke(messageBodyCopy: MessageBody): MessageBody {
        return messageBodyCopy.copy(text = text)
    }
}
