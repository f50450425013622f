/*
 * Each invokeSuspend call stores the delivered value in result and then re-enters
 * LiveRoomSync.collectCoHostConnected with this object as its continuation.
 */
package app.liveroom;

// Holds the suspended state of LiveRoomSync.collectCoHostConnected between resumptions.
public final class ResumeContinuation extends er.d_2 {
    public Object result;
    public int label;
    public final LiveRoomSync liveRoomSync;

    public ResumeContinuation(LiveRoomSync liveRoomSync, er.d_2 completion) {
        super(completion);
        this.liveRoomSync = liveRoomSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so the low bits survive; for example, a stored 2 becomes
        // 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return LiveRoomSync.collectCoHostConnected(this.liveRoomSync, null, this);
    }
}
