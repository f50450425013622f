/*
 * Holds the resume point and last result for LiveRoomSync.collectFrontCamera, so that method can
 * pick up where it suspended.
 */
package app.liveroom;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of LiveRoomSync.collectFrontCamera.
public final class CollectFrontCameraContinuation extends ContinuationImpl {
    public int label;
    public final LiveRoomSync this$0;
    public Object result;

    public CollectFrontCameraContinuation(LiveRoomSync liveRoomSync, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = liveRoomSync;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label before re-entering marks this call as a resume rather than
        // a fresh call of collectFrontCamera.
        this.label |= Integer.MIN_VALUE;
        return LiveRoomSync.collectFrontCamera(this.this$0, null, this);
    }
}
