// Stand-in for TUICore (not served by any registry here): one login for the IM stand-in and the room engine stand-in.
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public final class TUILogin {
    private static String loginUser;

    private TUILogin() {}

    /** Initialises and logs in the IM SDK, then the room engine; the error codes are the failing SDK's. */
    public static void login(Context context, int appId, String userId, String userSig, TUICallback callback) {
        if (!V2TIMManager.getInstance().initSDK(context, appId, null)) {
            if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onError(6013, "sdk not initialized"));
            return;
        }
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override public void onSuccess() {
                TUIRoomEngine.login(context, appId, userId, userSig, new TUIRoomDefine.ActionCallback() {
                    @Override public void onSuccess() {
                        loginUser = userId;
                        if (callback != null) callback.onSuccess();
                    }

                    @Override public void onError(TUICommonDefine.Error error, String message) {
                        if (callback != null) callback.onError(error.getValue(), message);
                    }
                });
            }

            @Override public void onError(int code, String desc) {
                if (callback != null) callback.onError(code, desc);
            }
        });
    }

    public static void logout(TUICallback callback) {
        loginUser = null;
        TUIRoomEngine.logout(null);
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override public void onSuccess() { if (callback != null) callback.onSuccess(); }

            @Override public void onError(int code, String desc) { if (callback != null) callback.onError(code, desc); }
        });
    }

    public static boolean isUserLogined() { return loginUser != null && loginUser.equals(V2TIMManager.getInstance().getLoginUser()); }

    public static String getLoginUser() { return loginUser; }
}
