package app.liveroom;

import com.tencent.imsdk.v2.V2TIMCallback;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.Unit;

public final class SuccessResumeCallback implements V2TIMCallback {
    public final CancellableContinuation continuation;
    public SuccessResumeCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }
    @Override
    public final void onError(int code, String desc) {
        // The SDK code and description are wrapped in a RoomException for the caller.
        ErrorResumer.resumeWithError(new RoomException(code, desc), continuation);
    }

    @Override
    public final void onSuccess() {
        // There is no payload on success. The caller is resumed with Unit.INSTANCE once the SDK call
        // finishes.
        continuation.resumeWith(Unit.INSTANCE);
    }
}
