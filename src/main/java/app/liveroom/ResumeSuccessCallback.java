package app.liveroom;

import com.tencent.imsdk.v2.V2TIMCallback;

import kotlin.Unit;
import ns.p_2;
import sq.f1_2;

/**
 * Turns a V2TIM completion into a coroutine resume. Success gives Unit. An error gives a
 * RoomException holding the SDK code and text.
 */
public final class ResumeSuccessCallback implements V2TIMCallback {
    public final p_2 $continuation;

    public ResumeSuccessCallback(p_2 continuation) {
        this.$continuation = continuation;
    }

    @Override
    public final void onSuccess() {
        p_2 continuation = this.$continuation;
        f1_2.a_2 resultCompanion = f1_2.b;
        continuation.resumeWith(f1_2.b(Unit.INSTANCE));
    }

    @Override // com.tencent.imsdk.v2.V2TIMCallback
    public final void onError(int i, String str) {
        p_2 continuation = this.$continuation;
        f1_2.a_2 resultCompanion = f1_2.b;
        ErrorResumer.resumeWithError(new RoomException(i, str), continuation);
    }
}
