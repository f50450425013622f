package app.liveroom;

import com.tencent.imsdk.v2.V2TIMCallback;

/**
 * Resumes the continuation with Unit on success or with a RoomException on error
 */
public final class ResumeOnResultCallback implements V2TIMCallback {
    public final ns.p_2 continuation;

    public ResumeOnResultCallback(ns.p_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onSuccess() {
        ns.p_2 continuation = this.continuation;
        sq.f1_2.a_2 companion = sq.f1_2.b;
        // Each instance is single-use: a continuation accepts only one resumption.
        continuation.resumeWith(sq.f1_2.b(sq.t2_2.a));
    }

    @Override
    public void onError(int code, String desc) {
        ns.p_2 continuation = this.continuation;
        sq.f1_2.a_2 companion = sq.f1_2.b;
        // On failure the SDK code and description travel in a RoomException.
        ErrorResumer.resumeWithError(new RoomException(code, desc), continuation);
    }
}
