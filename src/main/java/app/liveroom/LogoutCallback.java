/*
 * Completes a V2TIM logout. On success it sets the store's status to UNLOGIN before calling the
 * handler, so the handler sees the new status. On error the status stays as it was, and the
 * handler gets the code, or a default message when desc is null.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;
import io.trtc.tuikit.atomicxcore.api.LoginStatus;

/**
 * Callback for V2TIM logout
 */
public final class LogoutCallback implements V2TIMCallback {
    public final LoginStoreImpl store;
    public final CompletionHandler handler;

    public LogoutCallback(LoginStoreImpl store, CompletionHandler completionHandler) {
        this.store = store;
        this.handler = completionHandler;
    }

    @Override
    public void onSuccess() {
        this.store.loginStatusFlow.setValue(LoginStatus.UNLOGIN);
        if (handler != null) {
            handler.onSuccess();
        }
    }

    @Override
    public void onError(int code, String desc) {
        if (handler != null) {
            handler.onFailure(code, desc != null ? desc : "Unknown error");
        }
    }
}
