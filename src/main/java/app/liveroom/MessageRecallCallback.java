/*
 * Reports the outcome of recalling one message: on success it first broadcasts an
 * onMessageRecalled event carrying the message ID and then calls the optional handler; on failure
 * it only calls the handler, with an empty message when the description is null.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;


import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class MessageRecallCallback implements V2TIMCallback {
    public final CompletionHandler callback;
    public final String messageID;

    public MessageRecallCallback(String messageID, CompletionHandler completionHandler) {
        this.messageID = messageID;
        this.callback = completionHandler;
    }

    @Override // com.tencent.imsdk.v2.V2TIMCallback
    public final void onError(int code, String desc) {
        if (callback != null) {
            if (desc == null) {
                desc = "";
            }
            callback.onFailure(code, desc);
        }
    }

    @Override // com.tencent.imsdk.v2.V2TIMCallback
    public final void onSuccess() {
        LiveEventCenter.notifyObservers("onMessageRecalled", MapsKt.mapOf(TuplesKt.to("messageID", this.messageID)));
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
