/*
 * Reports that a list-returning IM SDK call finished to an optional CompletionHandler, without
 * looking at the list. Errors pass the SDK code, with the SDK message or a generic fallback when
 * that is null.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;

import java.util.List;

public final class ListCompletionCallback implements V2TIMValueCallback {
    /**
     * May be null; both callbacks then do nothing.
     */
    public final CompletionHandler handler;
    public ListCompletionCallback(CompletionHandler handler) {
        this.handler = handler;
    }
    @Override
    public final void onSuccess(Object data) {
        List results = (List) data;
        if (handler != null) {
            handler.onSuccess();
        }
    }

    @Override
    public final void onError(int code, String msg) {
        String desc = "Unknown error";
        if (handler != null) {
            if (msg != null) {
                desc = msg;
            }
            handler.onFailure(code, desc);
        }
    }
}
