/*
 * Keeps the resumed value in result. On each resume it sets the top bit of label and re-enters
 * LiveCoreViewHelper.resolveLayout with a null argument and this object.
 */
package app.liveroom;

/**
 * Continuation state for LiveCoreViewHelper.resolveLayout
 */
public final class SuspendCallContinuation2 extends er.d_2 {
    public Object result;
    public int label;

    public SuspendCallContinuation2(er.d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return LiveCoreViewHelper.resolveLayout(null, this);
    }
}
