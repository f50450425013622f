package app.liveroom;

import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

import kotlin.Unit;
import ns.p_2;
import sq.f1_2;

public final class ResumeListCallback implements V2TIMValueCallback {
    public final p_2 $continuation;

    public ResumeListCallback(p_2 continuation) {
        this.$continuation = continuation;
    }

    @Override // com.tencent.imsdk.v2.V2TIMValueCallback
    public final void onSuccess(Object obj) {
        // The returned list is ignored. The caller resumes with Unit whatever the list holds,
        // including null or an empty list.
        List list = (List) obj;
        p_2 continuation = this.$continuation;
        f1_2.a_2 resultCompanion = f1_2.b;
        continuation.resumeWith(f1_2.b(Unit.INSTANCE));
    }

    @Override // com.tencent.imsdk.v2.V2TIMValueCallback
    public final void onError(int i, String str) {
        p_2 continuation = this.$continuation;
        f1_2.a_2 resultCompanion = f1_2.b;
        // Errors are wrapped in a RoomException that keeps the SDK code and text, which may be
        // null.
        ErrorResumer.resumeWithError(new RoomException(i, str), continuation);
    }
}
