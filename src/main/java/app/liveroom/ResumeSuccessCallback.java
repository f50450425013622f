/*
 * Bridges a success-or-error callback to a coroutine: success resumes the waiting continuation
 * with Unit, and failure hands a RoomException with the code and description to ErrorResumer.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMCallback;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

public final class ResumeSuccessCallback implements V2TIMCallback {
    public final CancellableContinuation continuation;

    public ResumeSuccessCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onSuccess() {
        continuation.resumeWith(Unit.INSTANCE);
    }

    @Override // com.tencent.imsdk.v2.V2TIMCallback
    public final void onError(int code, String desc) {
        ErrorResumer.resumeWithError(new RoomException(code, desc), continuation);
    }
}
