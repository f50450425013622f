/*
 * Holds resume state for LiveRoomSync.collectCoGuestConnected. The result field keeps the value it
 * was resumed with. invokeSuspend sets the top bit of label and re-enters collectCoGuestConnected
 * with a null argument and this object.
 */
package app.liveroom;

/**
 * Continuation state for LiveRoomSync.collectCoGuestConnected
 */
public final class RepoContinuationI extends er.d_2 {
    public Object result;
    public int label;

    public final LiveRoomSync repository;

    public RepoContinuationI(LiveRoomSync repository, er.d_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return LiveRoomSync.collectCoGuestConnected(this.repository, null, this);
    }
}
