/*
 * Returns a copy of each message body with its liveId replaced by the stored one.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.MessageBody

class MessageBodyCopier6(private val liveId: String) : (MessageBody) -> MessageBody {
    override fun invoke(messageBodyCopy: MessageBody): MessageBody {
        return messageBodyCopy.copy(liveId = liveId)
    }
}
