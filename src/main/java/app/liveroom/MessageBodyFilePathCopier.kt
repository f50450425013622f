/*
 * Produces a copy of a MessageBody with its twentieth constructor argument set to newValue, for
 * use wherever a MessageBody transform function is expected.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.MessageBody

class MessageBodyFilePathCopier(val newValue: String) : Function1<MessageBody, MessageBody> {
    /**
     * copy returns a new instance and leaves the passed body unchanged; arguments are positional,
     * so their order must match the data class's constructor for each componentN to land in its
     * own slot.
     */
    override fun invoke(messageBodyCopy: MessageBody): MessageBody {
        // Only the twentieth property is replaced; all others keep their current values.
        return messageBodyCopy.copy(
            messageBodyCopy.component1(),
            messageBodyCopy.component2(),
            messageBodyCopy.component3(),
            messageBodyCopy.component4(),
            messageBodyCopy.component5(),
            messageBodyCopy.component6(),
            messageBodyCopy.component7(),
            messageBodyCopy.component8(),
            messageBodyCopy.component9(),
            messageBodyCopy.component10(),
            messageBodyCopy.component11(),
            messageBodyCopy.component12(),
            messageBodyCopy.component13(),
            messageBodyCopy.component14(),
            messageBodyCopy.component15(),
            messageBodyCopy.component16(),
            messageBodyCopy.component17(),
            messageBodyCopy.component18(),
            messageBodyCopy.component19(),
            this.newValue
        )
    }
}
