/*
 * Coroutine body that, when run in a scope, starts a LiveViewStartTask for the captured
 * LiveCoreView. create makes a fresh copy bound to the scope, invoke runs that copy, and
 * invokeSuspend does the work in a single step with no suspension points.
 */
package app.liveroom;

import io.trtc.tuikit.atomicxcore.api.LiveCoreView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import ns.i_2;

public final class LiveViewLaunchJob extends SuspendLambda implements Function2 {
    public final LiveCoreView $view;
    public Object L$0;

    public LiveViewLaunchJob(LiveCoreView liveCoreView, Continuation continuation) {
        super(2, continuation);
        this.$view = liveCoreView;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        LiveViewLaunchJob liveViewLaunchJob = new LiveViewLaunchJob(this.$view, continuation);
        // The scope argument is kept in L$0 so invokeSuspend can launch the task in it.
        liveViewLaunchJob.L$0 = obj;
        return liveViewLaunchJob;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LiveViewLaunchJob) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if this body is resumed with a failure result, before any task is started.
        ResultKt.throwOnFailure(obj);
        // Starts the view task as a child coroutine of the captured scope.
        i_2.e((CoroutineScope) this.L$0, null, null, new LiveViewStartTask(this.$view, null), 3, null);
        return Unit.INSTANCE;
    }
}
