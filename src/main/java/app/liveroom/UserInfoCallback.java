package app.liveroom;

import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

/**
 * Callback for V2TIMValueCallback on user info query
 */
public final class UserInfoCallback implements V2TIMValueCallback<List<V2TIMUserFullInfo>> {
    public final ns.p_2 continuation;

    public UserInfoCallback(ns.p_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onSuccess(List<V2TIMUserFullInfo> userFullInfos) {
        ns.p_2 continuation = this.continuation;
        sq.f1_2.a_2 companion = sq.f1_2.b;
        // A null list resumes with null as a success, so callers must treat a null user info as a
        // normal outcome.
        V2TIMUserFullInfo info = userFullInfos != null ? (V2TIMUserFullInfo) uq.r0_2.J2(userFullInfos) : null;
        continuation.resumeWith(sq.f1_2.b(info));
    }

    @Override
    public void onError(int code, String desc) {
        ns.p_2 continuation = this.continuation;
        sq.f1_2.a_2 companion = sq.f1_2.b;
        // Only onError resumes as a failure.
        ErrorResumer.resumeWithError(new RoomException(code, desc), continuation);
    }
}
