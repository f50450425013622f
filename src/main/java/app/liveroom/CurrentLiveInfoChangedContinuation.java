/*
 * Keeps the resume point and latest result for LiveCoreViewHelper.onCurrentLiveInfoChanged; it
 * holds no outer instance because the target is called statically.
 */
package app.liveroom;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of LiveCoreViewHelper.onCurrentLiveInfoChanged.
public final class CurrentLiveInfoChangedContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public CurrentLiveInfoChangedContinuation(ContinuationImpl continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label marks the re-entry as a resume.
        this.label |= Integer.MIN_VALUE;
        return LiveCoreViewHelper.onCurrentLiveInfoChanged(null, this);
    }
}
