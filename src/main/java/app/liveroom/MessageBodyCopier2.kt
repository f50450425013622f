/*
 * Returns a copy of a message body with only its text replaced by the stored string.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.MessageBody

class MessageBodyCopier2(val text: String) : (MessageBody) -> MessageBody {

    override fun invoke(body: MessageBody): MessageBody {
        return body.copy(text = text)
    }
}
