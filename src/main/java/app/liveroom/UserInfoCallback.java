/*
 * Resumes a waiting coroutine with the first user from a V2TIM user info query. On error it
 * resumes with a RoomException carrying the code and description.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

/**
 * Callback for V2TIMValueCallback on user info query
 */
public final class UserInfoCallback implements V2TIMValueCallback<List<V2TIMUserFullInfo>> {
    public final kotlinx.coroutines.CancellableContinuation continuation;

    public UserInfoCallback(kotlinx.coroutines.CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onSuccess(List<V2TIMUserFullInfo> userFullInfos) {
        // A null or empty list resumes with null, not with an error, so callers must handle a
        // missing user.
        V2TIMUserFullInfo info = userFullInfos != null ? kotlin.collections.CollectionsKt.firstOrNull(userFullInfos) : null;
        continuation.resumeWith(info);
    }

    @Override
    public void onError(int code, String desc) {
        ErrorResumer.resumeWithError(new RoomException(code, desc), continuation);
    }
}
