package app.liveroom;

import com.tencent.imsdk.v2.V2TIMCallback;

import ns.p_2;

import sq.f1_2;
import sq.t2_2;

public final class ContinuationVoidCallback implements V2TIMCallback {
    public final p_2 continuation;
    public ContinuationVoidCallback(p_2 continuation) {
        this.continuation = continuation;
    }
    @Override
    public void onSuccess() {
        final p_2 local = continuation;
        f1_2.a_2 companion = f1_2.b;
        // There is no payload on success. The caller is resumed with t2_2.a.
        Object v = t2_2.a;
        local.resumeWith(f1_2.b(v));
    }

    @Override
    public void onError(int code, String msg) {
        final p_2 local = continuation;
        f1_2.a_2 companion = f1_2.b;
        // The SDK error code and message reach the caller inside a RoomException.
        Object result = new RoomException(code, msg);
        ErrorResumer.resumeWithError(result, local);
    }
}
