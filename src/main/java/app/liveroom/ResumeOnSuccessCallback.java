package app.liveroom;

import com.tencent.imsdk.v2.V2TIMCallback;

/**
 * Resumes the continuation with Unit on success or with a RoomException on error
 */
public final class ResumeOnSuccessCallback implements V2TIMCallback {
    public final kotlinx.coroutines.CancellableContinuation continuation;

    public ResumeOnSuccessCallback(kotlinx.coroutines.CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onSuccess() {
        // A callback instance serves one call only, because a continuation may be resumed just
        // once.
        continuation.resumeWith(kotlin.Unit.INSTANCE);
    }

    @Override
    public void onError(int code, String desc) {
        // The SDK code and description travel in a RoomException.
        ErrorResumer.resumeWithError(new RoomException(code, desc), continuation);
    }
}
