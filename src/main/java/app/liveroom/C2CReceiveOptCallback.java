/*
 * Connects a V2TIM call that returns no value to the conversation store and an optional completion
 * handler. On success it applies the stored receive option through
 * ConversationListStoreImpl.applyReceiveOption, then notifies the handler. On error it only
 * forwards the code and a message, and the store is left unchanged.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;

/**
 * Callback that updates the conversation store after a successful V2TIM call
 */
public final class C2CReceiveOptCallback implements V2TIMCallback {
    public final CompletionHandler handler;
    public final int type;
    public final ConversationListStoreImpl store;
    public final String id;
    public final boolean flag;

    public C2CReceiveOptCallback(CompletionHandler completionHandler, int type, ConversationListStoreImpl store, String id, boolean flag) {
        this.handler = completionHandler;
        this.type = type;
        this.store = store;
        this.id = id;
        this.flag = flag;
    }

    @Override
    public void onSuccess() {
        // The store is updated before handler.onSuccess runs, so a handler that reads the store
        // already sees the new option.
        ConversationListStoreImpl.applyReceiveOption(type, this.store, id, flag);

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
