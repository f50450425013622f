package app.liveroom;

import com.tencent.imsdk.v2.V2TIMCallback;

import ns.p_2;

import sq.f1_2;
import sq.t2_2;

/**
 * Success carries no payload. The caller is resumed with t2_2.a, so it learns only that the call
 * completed.
 */
public final class VoidContinuationCallback implements V2TIMCallback {
    public final p_2 continuation;
    public VoidContinuationCallback(p_2 continuation) {
        this.continuation = continuation;
    }
    @Override
    public void onSuccess() {
        final p_2 local = continuation;
        f1_2.a_2 companion = f1_2.b;
        Object v = t2_2.a;
        local.resumeWith(f1_2.b(v));
    }

    @Override
    public void onError(int code, String msg) {
        final p_2 local = continuation;
        f1_2.a_2 companion = f1_2.b;
        // The SDK error code and message travel to the caller inside a RoomException.
        Object result = new RoomException(code, msg);
        ErrorResumer.resumeWithError(result, local);
    }
}
