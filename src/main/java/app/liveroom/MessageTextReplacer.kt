/*
 * A function object that returns a copy of a message body with its text replaced.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.MessageBody

class MessageTextReplacer(private val text: String) : (MessageBody) -> MessageBody {
    override fun invoke(msgBody: MessageBody): MessageBody {
        return msgBody.copy(text = text)
    }
}
