package app.liveroom;

import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

import sq.Result;
import sq.Unit;

public final class ContinuationValueCallback implements V2TIMValueCallback {
    public final ns.p_2 continuation;

    public ContinuationValueCallback(ns.p_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onError(int i, String str) {
        ns.p_2 continuation = this.continuation;
        Result.Companion companion = Result.Companion;
        // Failure resumes the waiting coroutine with a RoomException carrying the SDK error code
        // and message.
        ContinuationResumer.resumeWithError(new RoomException(i, str), continuation);
    }

    @Override
    public final void onSuccess(Object obj) {
        List list = (List) obj;
        ns.p_2 continuation = this.continuation;
        Result.Companion companion = Result.Companion;
        // The delivered list is not passed on; the caller only learns that the call succeeded.
        continuation.resumeWith(Result.b(Unit.INSTANCE));
    }
}
