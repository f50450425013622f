package app.liveroom;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

/**
 * Callback for group member info query
 */
public final class GroupMemberInfoCallback implements V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> {
    public final ns.p_2 continuation;

    public GroupMemberInfoCallback(ns.p_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onSuccess(List<V2TIMGroupMemberFullInfo> members) {
        ns.p_2 continuation = this.continuation;
        sq.f1_2.a_2 companion = sq.f1_2.b;
        // A null list resumes with null as a success, so callers must treat a null member as a
        // normal outcome.
        V2TIMGroupMemberFullInfo member = members != null ? (V2TIMGroupMemberFullInfo) uq.r0_2.J2(members) : null;
        continuation.resumeWith(sq.f1_2.b(member));
    }

    @Override
    public void onError(int code, String desc) {
        ns.p_2 continuation = this.continuation;
        sq.f1_2.a_2 companion = sq.f1_2.b;
        // Only onError resumes as a failure.
        ErrorResumer.resumeWithError(new RoomException(code, desc), continuation);
    }
}
