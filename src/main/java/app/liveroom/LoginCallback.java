/*
 * Completes a V2TIM login for LoginStoreImpl. On success it marks the store LOGINED, notifies the
 * handler, and then requests the user's profile, passing the reply to UserProfileCallback with the
 * same store. On error only the handler is told.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;
import io.trtc.tuikit.atomicxcore.api.LoginStatus;

import java.util.List;

/**
 * Callback for V2TIM login
 */
public final class LoginCallback implements V2TIMCallback {
    public final LoginStoreImpl store;
    public final CompletionHandler handler;
    public final String userId;

    public LoginCallback(LoginStoreImpl store, CompletionHandler completionHandler, String userId) {
        this.store = store;
        this.handler = completionHandler;
        this.userId = userId;
    }

    @Override
    public void onSuccess() {
        this.store.loginStatusFlow.setValue(LoginStatus.LOGINED);
        if (handler != null) {
            handler.onSuccess();
        }

        // The profile query starts after the handler has already heard of success, so its outcome
        // does not change the login result.
        List<String> userIds = java.util.Collections.singletonList(userId);
        V2TIMManager.getInstance().getUsersInfo(userIds, new UserProfileCallback(store));
    }

    @Override
    public void onError(int code, String desc) {
        if (handler != null) {
            handler.onFailure(code, desc != null ? desc : "Unknown error");
        }
    }
}
