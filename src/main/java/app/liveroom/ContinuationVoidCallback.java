package app.liveroom;

import com.tencent.imsdk.v2.V2TIMCallback;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.Unit;

public final class ContinuationVoidCallback implements V2TIMCallback {
    public final CancellableContinuation continuation;
    public ContinuationVoidCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }
    @Override
    public void onSuccess() {
        final CancellableContinuation local = continuation;
        // There is no payload on success. The caller is resumed with Unit.INSTANCE.
        Object v = Unit.INSTANCE;
        local.resumeWith(v);
    }

    @Override
    public void onError(int code, String msg) {
        final CancellableContinuation local = continuation;
        // The SDK error code and message reach the caller inside a RoomException.
        RoomException result = new RoomException(code, msg);
        ErrorResumer.resumeWithError(result, local);
    }
}
