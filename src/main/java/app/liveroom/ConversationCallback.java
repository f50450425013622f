/*
 * Passes the V2TIMConversation returned by the IM SDK to a suspended coroutine, or resumes it with
 * a RoomException built from the error code and message.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import kotlinx.coroutines.CancellableContinuation;


public final class ConversationCallback implements V2TIMValueCallback {
    public final CancellableContinuation continuation;
    public ConversationCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }
    @Override
    public final void onSuccess(Object data) {
        V2TIMConversation conversation = (V2TIMConversation) data;
        // The cast accepts null, so a null payload resumes the caller with null rather than an
        // error.
        continuation.resumeWith(conversation);
    }

    @Override
    public final void onError(int code, String msg) {
        ErrorResumer.resumeWithError(new RoomException(code, msg), continuation);
    }
}
