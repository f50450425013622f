/*
 * Holds the resume point and last result for LiveRoomSync.collectBattleUsers, so that method can
 * pick up where it suspended.
 */
package app.liveroom;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of LiveRoomSync.collectBattleUsers.
public final class CollectBattleUsersContinuation extends ContinuationImpl {
    public int label;
    public final LiveRoomSync this$0;
    public Object result;

    public CollectBattleUsersContinuation(LiveRoomSync liveRoomSync, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = liveRoomSync;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label before re-entering marks this call as a resume rather than
        // a fresh call of collectBattleUsers.
        this.label |= Integer.MIN_VALUE;
        return LiveRoomSync.collectBattleUsers(this.this$0, null, this);
    }
}
