/*
 * Maps each LoginStatus ordinal to a case number: LOGINED to 1, UNLOGIN to 2, and any other
 * constant to 0.
 */
package app.liveroom;

import io.trtc.tuikit.atomicxcore.api.LoginStatus;

/**
 * Switch mapping for LoginStatus
 */
public abstract class LoginStatusMapping {
    public static final int[] $SwitchMap$io$trtc$tuikit$atomicxcore$api$LoginStatus;

    static {
        int[] iArr = new int[LoginStatus.values().length];
        // Each NoSuchFieldError catch lets the class load even if that constant is missing at
        // runtime.
        try {
            iArr[LoginStatus.LOGINED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[LoginStatus.UNLOGIN.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        $SwitchMap$io$trtc$tuikit$atomicxcore$api$LoginStatus = iArr;
    }
}
