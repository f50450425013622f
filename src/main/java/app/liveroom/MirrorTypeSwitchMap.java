/*
 * Builds a table at class load, indexed by MirrorType ordinal, that gives AUTO 1, ENABLE 2 and
 * DISABLE 3. Unlisted ordinals stay 0, and a constant missing at run time is skipped through the
 * caught NoSuchFieldError.
 */
package app.liveroom;

import io.trtc.tuikit.atomicxcore.api.MirrorType;

// Maps MirrorType ordinals to switch case labels.
public abstract class MirrorTypeSwitchMap {
    public static final int[] $SwitchMap$io$trtc$tuikit$atomicxcore$api$MirrorType;

    static {
        int[] mapping = new int[MirrorType.values().length];
        try {
            mapping[MirrorType.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MirrorType.ENABLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MirrorType.DISABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$trtc$tuikit$atomicxcore$api$MirrorType = mapping;
    }
}
