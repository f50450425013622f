package app.liveroom;

import com.tencent.imsdk.v2.V2TIMCallback;

/**
 * Resumes the continuation with Unit on success or with a RoomException on error
 */
public final class ResumeOnResultCallback implements V2TIMCallback {
    public final kotlinx.coroutines.CancellableContinuation continuation;

    public ResumeOnResultCallback(kotlinx.coroutines.CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onSuccess() {
        // Each instance is single-use: a continuation accepts only one resumption.
        continuation.resumeWith(kotlin.Unit.INSTANCE);
    }

    @Override
    public void onError(int code, String desc) {
        // On failure the SDK code and description travel in a RoomException.
        ErrorResumer.resumeWithError(new RoomException(code, desc), continuation);
    }
}
