/*
 * Function object that returns a copy of a MessageBody with its text replaced by the stored
 * string.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.MessageBody

/**
 * 复制MessageBody
 */
class MessageBodyCopier5(private val text: String) : (MessageBody) -> MessageBody {
    override fun invoke(messageBodyCopy: MessageBody): MessageBody = messageBodyCopy.copy(text = text)
}
