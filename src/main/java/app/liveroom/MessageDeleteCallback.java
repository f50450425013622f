/*
 * After the IM SDK deletes a message, sends an onMessageDeleted event with the message ID through
 * LiveEventCenter and then tells the optional handler. On error only the handler is told.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;

import java.util.Map;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class MessageDeleteCallback implements V2TIMCallback {
    public final String messageId;
    public final CompletionHandler handler;
    public MessageDeleteCallback(String messageId, CompletionHandler handler) {
        this.messageId = messageId;
        this.handler = handler;
    }
    @Override
    public void onSuccess() {
        // The event map has one key, messageID, holding the ID given to the constructor.
        Map extras = MapsKt.mapOf(TuplesKt.to("messageID", messageId));
        LiveEventCenter.notifyObservers("onMessageDeleted", extras);
        if (handler != null) {
            handler.onSuccess();
        }
    }

    @Override
    public void onError(int code, String msg) {
        // An error with a null message is reported with an empty description.
        String desc = "";
        if (handler != null) {
            if (msg != null) {
                desc = msg;
            }
            handler.onFailure(code, desc);
        }
    }
}
