/*
 * Resumes a waiting coroutine with the first member from a V2TIM group member info query. On error
 * it resumes instead with a RoomException built from the code and description.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

/**
 * Callback for group member info query
 */
public final class GroupMemberInfoCallback implements V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> {
    public final kotlinx.coroutines.CancellableContinuation continuation;

    public GroupMemberInfoCallback(kotlinx.coroutines.CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onSuccess(List<V2TIMGroupMemberFullInfo> members) {
        // A null or empty list resumes with null rather than failing, so the caller must handle a
        // missing member.
        V2TIMGroupMemberFullInfo member = members != null ? kotlin.collections.CollectionsKt.firstOrNull(members) : null;
        continuation.resumeWith(member);
    }

    @Override
    public void onError(int code, String desc) {
        ErrorResumer.resumeWithError(new RoomException(code, desc), continuation);
    }
}
