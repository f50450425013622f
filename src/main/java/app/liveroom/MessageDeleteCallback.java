package app.liveroom;

import com.tencent.imsdk.v2.V2TIMCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import sq.s1_2;

import uq.m1_2;

public final class MessageDeleteCallback implements V2TIMCallback {
    public final String messageId;
    public final CompletionHandler handler;
    public MessageDeleteCallback(String messageId, CompletionHandler handler) {
        this.messageId = messageId;
        this.handler = handler;
    }
    @Override
    public void onSuccess() {
        ConcurrentHashMap observers = EventBus.observers;
        String id = messageId;
        Map extras = m1_2.k(s1_2.a("messageID", id));
        // Observers get "onMessageDeleted", with the ID under the "messageID" key, before the
        // handler is told.
        EventBus.notifyObservers("onMessageDeleted", extras);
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
