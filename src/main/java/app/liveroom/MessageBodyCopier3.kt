/*
 * Function that returns a copy of a MessageBody with only its text replaced by the given string.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.MessageBody

class MessageBodyCopier3(private val text: String) : (MessageBody) -> MessageBody {
	override fun invoke(body: MessageBody): MessageBody = body.copy(text = text)
}
