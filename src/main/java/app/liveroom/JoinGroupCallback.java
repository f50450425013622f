/*
 * Passes a join-group result straight to the optional handler without touching any store; a null
 * error description becomes a fixed failure message. With no handler, both outcomes are dropped.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;

public final class JoinGroupCallback implements V2TIMCallback {
    public final CompletionHandler handler;

    public JoinGroupCallback(CompletionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onSuccess() {
        if (handler != null) {
            handler.onSuccess();
        }
    }

    @Override // com.tencent.imsdk.v2.V2TIMCallback
    public final void onError(int code, String desc) {
        if (handler != null) {
            if (desc == null) {
                desc = "Join group failed";
            }
            handler.onFailure(code, desc);
        }
    }
}
