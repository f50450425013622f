package app.liveroom;

import com.tencent.imsdk.v2.V2TIMCallback;

import kotlin.Unit;
import ns.p_2;
import sq.f1_2;

/**
 * Resumes a suspended caller when a V2TIM call finishes. Success resumes with Unit. An error
 * resumes through ErrorResumer with a RoomException holding the code and text.
 */
public final class ResumeErrorCallback implements V2TIMCallback {
    public final p_2 $continuation;

    public ResumeErrorCallback(p_2 continuation) {
        this.$continuation = continuation;
    }

    @Override // com.tencent.imsdk.v2.V2TIMCallback
    public final void onError(int i, String str) {
        p_2 continuation = this.$continuation;
        f1_2.a_2 resultCompanion = f1_2.b;
        ErrorResumer.resumeWithError(new RoomException(i, str), continuation);
    }

    @Override
    public final void onSuccess() {
        p_2 continuation = this.$continuation;
        f1_2.a_2 resultCompanion = f1_2.b;
        continuation.resumeWith(f1_2.b(Unit.INSTANCE));
    }
}
