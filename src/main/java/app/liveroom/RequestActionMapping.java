/*
 * Maps each TUIRoomDefine.RequestAction ordinal to a case number: REQUEST_TO_TAKE_SEAT to 1,
 * REQUEST_REMOTE_USER_ON_SEAT to 2, and any other action to 0.
 */
package app.liveroom;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Switch mapping for TUIRoomDefine.RequestAction
 */
public abstract class RequestActionMapping {
    public static final int[] $SwitchMap$com$tencent$cloud$tuikit$engine$room$TUIRoomDefine$RequestAction;

    static {
        int[] iArr = new int[TUIRoomDefine.RequestAction.values().length];
        // The NoSuchFieldError catches let the class load even if one of these constants is absent
        // at runtime.
        try {
            iArr[TUIRoomDefine.RequestAction.REQUEST_TO_TAKE_SEAT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[TUIRoomDefine.RequestAction.REQUEST_REMOTE_USER_ON_SEAT.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        $SwitchMap$com$tencent$cloud$tuikit$engine$room$TUIRoomDefine$RequestAction = iArr;
    }
}
