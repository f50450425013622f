/*
 * Resumes a suspended coroutine with the group info from the first V2TIMGroupInfoResult of an IM
 * SDK query. It resumes with a RoomException when that result is missing, has a nonzero code, or
 * the call fails.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

import kotlinx.coroutines.CancellableContinuation;


import kotlin.collections.CollectionsKt;

public final class GroupInfoCallback implements V2TIMValueCallback {
    public final CancellableContinuation continuation;
    public GroupInfoCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }
    @Override
    public final void onSuccess(Object data) {
        List results = (List) data;
        V2TIMGroupInfoResult result = results != null
            ? (V2TIMGroupInfoResult) CollectionsKt.firstOrNull(results)
            : null;
        // Code 0 resumes with getGroupInfo() alone. Any other code uses getResultMessage as the
        // error text. A null or empty list gives a null code and message.
        if (result != null && result.getResultCode() == 0) {
            continuation.resumeWith(result.getGroupInfo());
            return;
        }
        RoomException error = new RoomException(
            result != null ? Integer.valueOf(result.getResultCode()) : null,
            result != null ? result.getResultMessage() : null
        );
        ErrorResumer.resumeWithError(error, continuation);
    }

    @Override
    public final void onError(int code, String msg) {
        ErrorResumer.resumeWithError(new RoomException(code, msg), continuation);
    }
}
