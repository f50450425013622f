/*
 * Resume frame for LiveCoreViewHelper.onSeatListChanged. It stores the result, sets label's top
 * bit and re-enters onSeatListChanged with null and itself.
 */
package app.liveroom;

import er.d_2;

public final class SuspendInvokeContinuation extends d_2 {
    public Object result;
    public int label;

    public SuspendInvokeContinuation(d_2 node) {
        super(node);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = (this.label | Integer.MIN_VALUE);
        return LiveCoreViewHelper.onSeatListChanged(null, this);
    }
}
