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
        final CancellableContinuation local = continuation;
        Object v = Unit.INSTANCE;
        local.resumeWith(v);
    }

    @Override
    public void onError(int code, String msg) {
        final CancellableContinuation local = continuation;
        // The SDK error code and message travel to the caller inside a RoomException.
        RoomException result = new RoomException(code, msg);
        ErrorResumer.resumeWithError(result, local);
    }
}
