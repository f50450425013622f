/*
 * Resumes a suspended coroutine once a list-returning operation finishes: success resumes with
 * Unit whatever the list holds, and an error resumes through ErrorResumer with a RoomException
 * carrying the code and description.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

public final class ResumeListCallback implements V2TIMValueCallback {
    public final CancellableContinuation continuation;

    public ResumeListCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override // com.tencent.imsdk.v2.V2TIMValueCallback
    public final void onSuccess(Object obj) {
        List list = (List) obj;
        continuation.resumeWith(Unit.INSTANCE);
    }

    @Override // com.tencent.imsdk.v2.V2TIMValueCallback
    public final void onError(int code, String desc) {
        ErrorResumer.resumeWithError(new RoomException(code, desc), continuation);
    }
}
