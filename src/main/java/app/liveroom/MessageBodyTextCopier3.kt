/*
 * Maps a message body to a copy whose text is replaced by the given text.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.MessageBody

class MessageBodyTextCopier3(private val text: String) : (MessageBody) -> MessageBody {

    override fun invoke(it: MessageBody): MessageBody {
        return it.copy(text = text)
    }

}
