/*
 * Coroutine body bound to a LiveCoreView. When run in a scope, it passes that scope to ns.i_2.e
 * twice: once with a CoreViewAttachJob and once with a LiveCoreViewCoroutine, both for the same
 * view. create and invoke each build a fresh instance that holds the given scope, so no instance
 * is reused across runs.
 */
package app.liveroom;

import io.trtc.tuikit.atomicxcore.api.LiveCoreView;

public final class LiveCoreViewObserverJob extends er.p_2 implements qr.p_2 {
    public final LiveCoreView view;
    public Object scope;
    public LiveCoreViewObserverJob(final LiveCoreView view, br.f_2 completion) {
        super(2, completion);
        this.view = view;
    }
    @Override
    public final br.f_2 create(Object value, br.f_2 continuation) {
        LiveCoreViewObserverJob local = new LiveCoreViewObserverJob(view, continuation);
        local.scope = value;
        return local;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        br.f_2 c = (br.f_2) continuation;
        LiveCoreViewObserverJob job = new LiveCoreViewObserverJob(view, c);
        job.scope = scope;
        return job.invokeSuspend(sq.t2_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        dr.d_2.l();
        sq.g1_2.n(result);
        ns.s0_2 scope = (ns.s0_2) this.scope;
        sq.t2_2 v = sq.t2_2.a;
        // Both jobs get the same scope and view, and the method returns right after passing them
        // on.
        ns.i_2.e(scope, null, null, new CoreViewAttachJob(view, null), 3, null);
        ns.i_2.e(scope, null, null, new LiveCoreViewCoroutine(view, null), 3, null);
        return v;
    }
}
