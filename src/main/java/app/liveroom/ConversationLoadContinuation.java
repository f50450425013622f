/*
 * Holds resume state for LiveRoomSync.collectCoGuestApplicants. On resumption it saves the result,
 * sets the top bit of label and re-enters collectCoGuestApplicants with itself as the frame.
 */
package app.liveroom;

import er.d_2;

public final class ConversationLoadContinuation extends d_2 {
    public Object result;
    public int label;
    public final LiveRoomSync sync;

    public ConversationLoadContinuation(LiveRoomSync liveRoomSync, d_2 node) {
        super(node);
        this.sync = liveRoomSync;

    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = (this.label | Integer.MIN_VALUE);
        return LiveRoomSync.collectCoGuestApplicants(this.sync, null, this);
    }
}
