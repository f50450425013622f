/*
 * Bridges a V2TIM value callback to a suspended coroutine: failure resumes it through ErrorResumer
 * with a RoomException of the code and description, and success resumes it with Unit.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;

public final class ContinuationValueCallback implements V2TIMValueCallback {
    public final kotlinx.coroutines.CancellableContinuation continuation;

    public ContinuationValueCallback(kotlinx.coroutines.CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onError(int code, String desc) {
        Result.Companion companion = Result.Companion;
        ErrorResumer.resumeWithError(new RoomException(code, desc), continuation);
    }

    @Override
    public final void onSuccess(Object obj) {
        // The cast throws unless the result is a List or null; the list itself is never passed on.
        List list = (List) obj;
        Result.Companion companion = Result.Companion;
        continuation.resumeWith(Unit.INSTANCE);
    }
}
