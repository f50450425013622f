package app.liveroom;

import com.tencent.imsdk.v2.V2TIMCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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
        ConcurrentHashMap observers = LiveEventCenter.observersByName;
        String id = messageId;
        Map extras = MapsKt.mapOf(TuplesKt.to("messageID", id));
        // Observers get "onMessageDeleted", with the ID under the "messageID" key, before the
        // handler is told.
        LiveEventCenter.notifyObservers("onMessageDeleted", extras);
        CompletionHandler h = handler;
        if (h != null) {
            h.onSuccess();
        }
    }

    @Override
    public void onError(int code, String msg) {
        CompletionHandler h = handler;
        // A null message becomes an empty string. With no handler, the failure goes unreported.
        String d = "";
        if (h != null) {
            if (msg != null) {
                d = msg;
            }
            h.onFailure(code, d);
        }
    }
}
