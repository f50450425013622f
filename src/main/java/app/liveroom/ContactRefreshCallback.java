/*
 * Links a list refresh in the IM SDK to a suspended coroutine. Success resumes it with Unit and
 * ignores the list. Failure resumes it through ErrorResumer with a RoomException built from the
 * SDK code and message.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.Unit;

public final class ContactRefreshCallback implements V2TIMValueCallback {
    public final CancellableContinuation continuation;
    public ContactRefreshCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }
    @Override
    public final void onSuccess(Object data) {
        // The refreshed list is discarded. Only completion, as Unit.INSTANCE, reaches the caller.
        List it = (List) data;
        continuation.resumeWith(Unit.INSTANCE);
    }

    @Override
    public final void onError(int code, String msg) {
        ErrorResumer.resumeWithError(new RoomException(code, msg), continuation);
    }
}
