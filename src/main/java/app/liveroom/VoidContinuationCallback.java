package app.liveroom;

import com.tencent.imsdk.v2.V2TIMCallback;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.Unit;

/**
 * Success carries no payload. The caller is resumed with Unit.INSTANCE, so it learns only that the call
 * completed.
 */
public final class VoidContinuationCallback implements V2TIMCallback {
    public final CancellableContinuation continuation;
    public VoidContinuationCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }
    @Override
    public void onSuccess() {
        continuation.resumeWith(Unit.INSTANCE);
    }

    @Override
    public void onError(int code, String msg) {
        // The SDK error code and message travel to the caller inside a RoomException.
        ErrorResumer.resumeWithError(new RoomException(code, msg), continuation);
    }
}
