/*
 * A function that returns a copy of a message body with its text replaced.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.MessageBody

class MessageTextUpdater(private val text: String) : (MessageBody) -> MessageBody {
    override fun invoke(messageBodyCopy: MessageBody): MessageBody {
        return messageBodyCopy.copy(text = text)
    }
}
