package app.liveroom;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import ns.p_2;

import sq.f1_2;

/**
 * Each SDK callback resumes the stored continuation once: with the conversation on success, or
 * with a RoomException on error.
 */
public final class ConversationCallback implements V2TIMValueCallback {
    public final p_2 continuation;
    public ConversationCallback(p_2 continuation) {
        this.continuation = continuation;
    }
    @Override
    public final void onSuccess(Object data) {
        // A null conversation passes the cast and is resumed as null; any other type throws
        // ClassCastException.
        V2TIMConversation data2 = (V2TIMConversation) data;
        final p_2 local = continuation;
        f1_2.a_2 companion = f1_2.b;
        Object v = data2;
        local.resumeWith(f1_2.b(v));
    }

    @Override
    public final void onError(int code, String msg) {
        final p_2 local = continuation;
        f1_2.a_2 companion = f1_2.b;
        Object result = new RoomException(code, msg);
        ErrorResumer.resumeWithError(result, local);
    }
}
