package app.liveroom;

import com.tencent.imsdk.v2.V2TIMCallback;

/**
 * Resumes the continuation with Unit on success or with a RoomException on error
 */
public final class ResumeOnDoneCallback implements V2TIMCallback {
    public final kotlinx.coroutines.CancellableContinuation continuation;

    public ResumeOnDoneCallback(kotlinx.coroutines.CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onSuccess() {
        // A continuation accepts only one resumption, so each instance must serve exactly one
        // call.
        continuation.resumeWith(kotlin.Unit.INSTANCE);
    }

    @Override
    public void onError(int code, String desc) {
        // The SDK code and description are carried in a RoomException.
        ErrorResumer.resumeWithError(new RoomException(code, desc), continuation);
    }
}
