package app.liveroom;

import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

import ns.p_2;

import sq.f1_2;
import sq.t2_2;

import uq.r0_2;

public final class FriendOperationResumeCallback implements V2TIMValueCallback {
    public final p_2 continuation;
    public FriendOperationResumeCallback(p_2 continuation) {
        this.continuation = continuation;
    }
    @Override
    public final void onSuccess(Object data) {
        List data2 = (List) data;
        // A null list gives a null result, which the check below treats as a failure.
        V2TIMFriendOperationResult result = data2 != null
            ? (V2TIMFriendOperationResult) r0_2.J2(data2)
            : null;
        // Only a non-null result with code 0 counts as success. Any other code, or a missing
        // result, resumes with an error.
        if (result != null && result.getResultCode() == 0) {
            final p_2 local = continuation;
            f1_2.a_2 companion = f1_2.b;
            Object v = t2_2.a;
            local.resumeWith(f1_2.b(v));
            return;
        }
        final p_2 local2 = continuation;
        f1_2.a_2 companion2 = f1_2.b;
        // With no result, both the code and the message given to RoomException are null.
        Object result2 = new RoomException(
            result != null ? Integer.valueOf(result.getResultCode()) : null,
            result != null ? result.getResultInfo() : null
        );
        ErrorResumer.resumeWithError(result2, local2);
    }

    @Override
    public final void onError(int code, String msg) {
        final p_2 local = continuation;
        f1_2.a_2 companion = f1_2.b;
        Object result = new RoomException(code, msg);
        ErrorResumer.resumeWithError(result, local);
    }
}
