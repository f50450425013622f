/*
 * Combines a MirrorType with an enabled flag into one boolean. AUTO follows the flag, ENABLE
 * always gives true and DISABLE always gives false. invoke copies both inputs into a new instance
 * and runs invokeSuspend on it.
 */
package app.liveroom;

import io.trtc.tuikit.atomicxcore.api.MirrorType;

public final class MirrorTypeResolver extends er.p_2 implements qr.q_2 {
    public boolean enabled;
    public MirrorType mirrorType;

    public MirrorTypeResolver(br.f_2 completion) {
        super(3, completion);
    }
    @Override
    public final Object invoke(Object mirrorType, Object enabled, Object continuation) {
        br.f_2 c = (br.f_2) continuation;
        MirrorTypeResolver obj = new MirrorTypeResolver(c);
        obj.mirrorType = (MirrorType) mirrorType;
        obj.enabled = ((Boolean) enabled).booleanValue();
        return obj.invokeSuspend(sq.t2_2.a);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        dr.d_2.l();
        sq.g1_2.n(result);
        MirrorType type = mirrorType;
        boolean enabled = this.enabled;
        boolean result2 = false;
        // AUTO with enabled false yields false, while ENABLE with enabled false still yields true.
        // A null type throws NullPointerException at the switch.
        switch (type) {
            case AUTO:
                result2 = enabled;
                break;
            case DISABLE:
                break;
            case ENABLE:
                result2 = true;
                break;
            default:
                throw new sq.l0_2();
        }
        return er.b_2.a(result2);
    }
}
