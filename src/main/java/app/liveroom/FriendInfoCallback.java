/*
 * Resumes a suspended coroutine with the first V2TIMFriendInfoResult from an IM SDK friend-info
 * query, or with a RoomException on error.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

import kotlinx.coroutines.CancellableContinuation;


import kotlin.collections.CollectionsKt;

public final class FriendInfoCallback implements V2TIMValueCallback {
    public final CancellableContinuation continuation;
    public FriendInfoCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }
    @Override
    public final void onSuccess(Object data) {
        List results = (List) data;
        // Only the first result is kept, and its result code is not checked. A null or empty list
        // resumes the caller with null.
        V2TIMFriendInfoResult result = results != null
            ? (V2TIMFriendInfoResult) CollectionsKt.firstOrNull(results)
            : null;
        continuation.resumeWith(result);
    }

    @Override
    public final void onError(int code, String msg) {
        ErrorResumer.resumeWithError(new RoomException(code, msg), continuation);
    }
}
