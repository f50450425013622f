package app.liveroom;

import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.Unit;

public final class ContactRefreshCallback implements V2TIMValueCallback {
    public final CancellableContinuation continuation;
    public ContactRefreshCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }
    @Override
    public final void onSuccess(Object data) {
        // The refreshed list is discarded. Only completion, as Unit.INSTANCE, reaches the caller.
        List it = (List) data;
        final CancellableContinuation local = continuation;
        Object v = Unit.INSTANCE;
        local.resumeWith(v);
    }

    @Override
    public final void onError(int code, String msg) {
        final CancellableContinuation local = continuation;
        // The SDK code and message are wrapped in a RoomException.
        RoomException result = new RoomException(code, msg);
        ErrorResumer.resumeWithError(result, local);
    }
}
