/*
 * Resumes a suspended coroutine with Unit when the operation succeeds, or hands ErrorResumer a
 * RoomException built from the error code and description when it fails.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMCallback;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

public final class ResumeErrorCallback implements V2TIMCallback {
    public final CancellableContinuation continuation;

    public ResumeErrorCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override // com.tencent.imsdk.v2.V2TIMCallback
    public final void onError(int code, String desc) {
        ErrorResumer.resumeWithError(new RoomException(code, desc), continuation);
    }

    @Override
    public final void onSuccess() {
        continuation.resumeWith(Unit.INSTANCE);
    }
}
