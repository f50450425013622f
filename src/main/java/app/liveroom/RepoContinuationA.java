/*
 * Holds resume state for LiveRoomSync.collectBattleInfo. The result field keeps the value it was
 * resumed with. invokeSuspend sets the top bit of label and re-enters collectBattleInfo with a
 * null argument and this object.
 */
package app.liveroom;

/**
 * Continuation state for LiveRoomSync.collectBattleInfo
 */
public final class RepoContinuationA extends er.d_2 {
    public Object result;
    public int label;

    public final LiveRoomSync repository;

    public RepoContinuationA(LiveRoomSync repository, er.d_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return LiveRoomSync.collectBattleInfo(this.repository, null, this);
    }
}
