package app.liveroom;

import com.tencent.imsdk.v2.V2TIMCallback;

/**
 * Resumes the continuation with Unit on success or with a RoomException on error
 */
public final class ResumeOnFinishCallback implements V2TIMCallback {
    public final ns.p_2 continuation;

    public ResumeOnFinishCallback(ns.p_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onSuccess() {
        ns.p_2 continuation = this.continuation;
        sq.f1_2.a_2 companion = sq.f1_2.b;
        // A continuation takes just one resumption, so each instance must serve exactly one call.
        continuation.resumeWith(sq.f1_2.b(sq.t2_2.a));
    }

    @Override
    public void onError(int code, String desc) {
        ns.p_2 continuation = this.continuation;
        sq.f1_2.a_2 companion = sq.f1_2.b;
        // The error code and description are carried in a RoomException.
        ErrorResumer.resumeWithError(new RoomException(code, desc), continuation);
    }
}
