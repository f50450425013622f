/*
 * Function object returning a copy of each message body with its text replaced.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.MessageBody

class MessageBodyTextCopier2(
    private val text: String) : (MessageBody) -> MessageBody {
    override fun invoke(body: MessageBody): MessageBody = body.copy(text = text)
}
