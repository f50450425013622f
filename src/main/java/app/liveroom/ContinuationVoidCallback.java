/*
 * Resumes a suspended coroutine when an IM SDK call with no payload ends. Success resumes it with
 * Unit. An error resumes it through ErrorResumer with a RoomException carrying the SDK code and
 * message.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMCallback;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.Unit;

public final class ContinuationVoidCallback implements V2TIMCallback {
    public final CancellableContinuation continuation;
    public ContinuationVoidCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }
    @Override
    public void onSuccess() {
        // There is no payload on success. The caller is resumed with Unit.INSTANCE.
        continuation.resumeWith(Unit.INSTANCE);
    }

    @Override
    public void onError(int code, String msg) {
        ErrorResumer.resumeWithError(new RoomException(code, msg), continuation);
    }
}
