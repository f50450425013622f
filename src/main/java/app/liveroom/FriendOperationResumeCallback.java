/*
 * Converts the friend operation results from the IM SDK into the outcome of a suspended call. The
 * call resumes with Unit only when the first entry reports code 0; every other case resumes with a
 * RoomException.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class FriendOperationResumeCallback implements V2TIMValueCallback {
    public final CancellableContinuation continuation;
    public FriendOperationResumeCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }
    @Override
    public final void onSuccess(Object data) {
        List results = (List) data;
        V2TIMFriendOperationResult result = results != null
            ? (V2TIMFriendOperationResult) CollectionsKt.firstOrNull(results)
            : null;
        // A nonzero code becomes a RoomException with that code and info: code 1 with info "x"
        // gives RoomException(1, "x"). A missing first entry gives a null code and a null message.
        if (result != null && result.getResultCode() == 0) {
            continuation.resumeWith(Unit.INSTANCE);
            return;
        }
        RoomException error = new RoomException(
            result != null ? Integer.valueOf(result.getResultCode()) : null,
            result != null ? result.getResultInfo() : null
        );
        ErrorResumer.resumeWithError(error, continuation);
    }

    @Override
    public final void onError(int code, String msg) {
        // Failures of the call itself are wrapped directly from this callback's code and message.
        ErrorResumer.resumeWithError(new RoomException(code, msg), continuation);
    }
}
