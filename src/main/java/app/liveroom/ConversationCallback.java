package app.liveroom;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import kotlinx.coroutines.CancellableContinuation;


/**
 * Each SDK callback resumes the stored continuation once: with the conversation on success, or
 * with a RoomException on error.
 */
public final class ConversationCallback implements V2TIMValueCallback {
    public final CancellableContinuation continuation;
    public ConversationCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }
    @Override
    public final void onSuccess(Object data) {
        // A null conversation passes the cast and is resumed as null; any other type throws
        // ClassCastException.
        V2TIMConversation data2 = (V2TIMConversation) data;
        final CancellableContinuation local = continuation;
        Object v = data2;
        local.resumeWith(v);
    }

    @Override
    public final void onError(int code, String msg) {
        final CancellableContinuation local = continuation;
        RoomException result = new RoomException(code, msg);
        ErrorResumer.resumeWithError(result, local);
    }
}
