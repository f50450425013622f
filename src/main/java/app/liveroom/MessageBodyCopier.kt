/*
 * Maps a MessageBody to a copy whose text is replaced by the recall reason, which may be null.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.MessageBody

class MessageBodyCopier(
    private val recallReason: String?
) : (MessageBody) -> MessageBody {
    override fun invoke(messageBodyCopy: MessageBody) = messageBodyCopy.copy(text = recallReason)
}
