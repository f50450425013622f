package app.liveroom;

import com.tencent.imsdk.v2.V2TIMCallback;

import ns.p_2;

import sq.f1_2;
import sq.t2_2;

public final class SuccessResumeCallback implements V2TIMCallback {
    public final p_2 continuation;
    public SuccessResumeCallback(p_2 continuation) {
        this.continuation = continuation;
    }
    @Override
    public final void onError(int code, String desc) {
        final p_2 local = continuation;
        f1_2.a_2 companion = f1_2.b;
        // The SDK code and description are wrapped in a RoomException for the caller.
        Object result = new RoomException(code, desc);
        ErrorResumer.resumeWithError(result, local);
    }

    @Override
    public final void onSuccess() {
        final p_2 local = continuation;
        f1_2.a_2 companion = f1_2.b;
        // There is no payload on success. The caller is resumed with t2_2.a once the SDK call
        // finishes.
        Object v = t2_2.a;
        local.resumeWith(f1_2.b(v));
    }
}
