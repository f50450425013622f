/*
 * Turns the progress and outcome of sending one message into onMessageSendProgress,
 * onMessageSendFailed and onMessageSendSuccess events, each keyed by the store's conversation ID
 * and the sent message's ID, and completes the optional handler after the final event. The event
 * goes out before the handler runs, so listeners see the change first.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;
import io.trtc.tuikit.atomicxcore.api.MessageInfo;


import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class MessageSendCallback implements V2TIMSendCallback<V2TIMMessage> {
    public final MessageInfo message;
    public final MessageInputStoreImpl store;
    public final CompletionHandler callback;

    public MessageSendCallback(MessageInputStoreImpl messageInputStoreImpl, MessageInfo messageInfo, CompletionHandler completionHandler) {
        this.store = messageInputStoreImpl;
        this.message = messageInfo;
        this.callback = completionHandler;
    }

    @Override // com.tencent.imsdk.v2.V2TIMSendCallback
    public final void onProgress(int progress) {
        // The conversation ID is read from the store each time an event fires, not when the send
        // started.
        LiveEventCenter.notifyObservers("onMessageSendProgress", MapsKt.mapOf(TuplesKt.to("conversationID", this.store.getConversationID()), TuplesKt.to("messageID", this.message.getMsgID()), TuplesKt.to("progress", Integer.valueOf(progress))));
    }

    @Override // com.tencent.imsdk.v2.V2TIMSendCallback
    public final void onError(int code, String desc) {
        // The failure event is sent even when no handler was given.
        LiveEventCenter.notifyObservers("onMessageSendFailed", MapsKt.mapOf(TuplesKt.to("conversationID", this.store.getConversationID()), TuplesKt.to("messageID", this.message.getMsgID())));
        if (callback != null) {
            if (desc == null) {
                desc = "";
            }
            callback.onFailure(code, desc);
        }
    }

    @Override // com.tencent.imsdk.v2.V2TIMSendCallback
    public final void onSuccess(V2TIMMessage v2TIMMessage) {
        LiveEventCenter.notifyObservers("onMessageSendSuccess", MapsKt.mapOf(TuplesKt.to("conversationID", this.store.getConversationID()), TuplesKt.to("messageID", this.message.getMsgID())));
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
