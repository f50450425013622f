/*
 * Holds resume state for LiveRoomSync.collectCameraStatus. On resumption it stores the result,
 * sets the top bit of label and calls collectCameraStatus again with itself as the frame.
 */
package app.liveroom;

import er.d_2;

public final class SuspendCallContinuation extends d_2 {
    public Object result;
    public int label;
    public final LiveRoomSync sync;

    public SuspendCallContinuation(LiveRoomSync liveRoomSync, d_2 node) {
        super(node);
        this.sync = liveRoomSync;

    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = (this.label | Integer.MIN_VALUE);
        return LiveRoomSync.collectCameraStatus(this.sync, null, this);
    }
}
