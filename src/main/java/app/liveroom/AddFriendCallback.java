/*
 * Turns the IM SDK's add-friend outcome into calls on an optional CompletionHandler. A result code
 * of 0 means success; any other code, or an SDK error, goes to onFailure with a fallback message.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;

public final class AddFriendCallback implements V2TIMValueCallback {
    /**
     * May be null; every path checks it first, so with no handler the outcome is dropped.
     */
    public final CompletionHandler handler;
    public AddFriendCallback(CompletionHandler handler) {
        this.handler = handler;
    }
    @Override
    public final void onSuccess(Object data) {
        V2TIMFriendOperationResult result;
        result = (V2TIMFriendOperationResult) data;
        // A null result gives code 0, so a missing payload counts as success.
        int code = result != null ? result.getResultCode() : 0;
        if (code == 0) {
            if (handler != null) {
                handler.onSuccess();
                return;
            }
            return;
        }
        if (handler != null) {
            String info = result != null ? result.getResultInfo() : null;
            // When the result has no info text, the fixed fallback message is reported with the
            // nonzero code.
            if (info == null) {
                info = "Add friend failed";
            }
            handler.onFailure(code, info);
        }
    }

    @Override
    public final void onError(int code, String msg) {
        String desc = "Add friend failed";
        if (handler != null) {
            if (msg != null) {
                desc = msg;
            }
            handler.onFailure(code, desc);
        }
    }
}
