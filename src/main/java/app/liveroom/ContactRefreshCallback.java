package app.liveroom;

import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

import ns.p_2;

import sq.f1_2;
import sq.t2_2;

public final class ContactRefreshCallback implements V2TIMValueCallback {
    public final p_2 continuation;
    public ContactRefreshCallback(p_2 continuation) {
        this.continuation = continuation;
    }
    @Override
    public final void onSuccess(Object data) {
        // The refreshed list is discarded. Only completion, as t2_2.a, reaches the caller.
        List it = (List) data;
        final p_2 local = continuation;
        f1_2.a_2 companion = f1_2.b;
        Object v = t2_2.a;
        local.resumeWith(f1_2.b(v));
    }

    @Override
    public final void onError(int code, String msg) {
        final p_2 local = continuation;
        f1_2.a_2 companion = f1_2.b;
        // The SDK code and message are wrapped in a RoomException.
        Object result = new RoomException(code, msg);
        ErrorResumer.resumeWithError(result, local);
    }
}
