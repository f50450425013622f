/*
 * Maps each MirrorType ordinal to a case number: AUTO to 1, ENABLE to 2, DISABLE to 3, and any
 * other constant to 0.
 */
package app.liveroom;

import io.trtc.tuikit.atomicxcore.api.MirrorType;

/**
 * Switch mapping for MirrorType
 */
public abstract class MirrorTypeMapping {
    public static final int[] $SwitchMap$io$trtc$tuikit$atomicxcore$api$MirrorType;

    static {
        int[] iArr = new int[MirrorType.values().length];
        // Catching NoSuchFieldError lets the class load even if a listed constant is absent at
        // runtime.
        try {
            iArr[MirrorType.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MirrorType.ENABLE.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[MirrorType.DISABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $SwitchMap$io$trtc$tuikit$atomicxcore$api$MirrorType = iArr;
    }
}
