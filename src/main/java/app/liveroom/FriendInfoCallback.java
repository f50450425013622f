package app.liveroom;

import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

import ns.p_2;

import sq.f1_2;

import uq.r0_2;

public final class FriendInfoCallback implements V2TIMValueCallback {
    public final p_2 continuation;
    public FriendInfoCallback(p_2 continuation) {
        this.continuation = continuation;
    }
    @Override
    public final void onSuccess(Object data) {
        List data2 = (List) data;
        // A null list resumes with null rather than an error. The result code is not checked here,
        // unlike GroupInfoCallback.
        V2TIMFriendInfoResult result = data2 != null
            ? (V2TIMFriendInfoResult) r0_2.J2(data2)
            : null;
        final p_2 local = continuation;
        f1_2.a_2 companion = f1_2.b;
        Object v = result;
        local.resumeWith(f1_2.b(v));
    }

    @Override
    public final void onError(int code, String msg) {
        final p_2 local = continuation;
        f1_2.a_2 companion = f1_2.b;
        // SDK failures reach the caller as a RoomException.
        Object result = new RoomException(code, msg);
        ErrorResumer.resumeWithError(result, local);
    }
}
