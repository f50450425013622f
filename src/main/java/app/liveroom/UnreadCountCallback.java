/*
 * Stores a long count from a V2TIM query in the conversation store's cursorFlow and then calls the
 * handler. On error, cursorFlow is reset to 0 before the handler hears of the failure.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;

/**
 * Callback that stores the long value returned by a V2TIM query in the conversation store
 */
public final class UnreadCountCallback implements V2TIMValueCallback<Long> {
    public final ConversationListStoreImpl store;
    public final CompletionHandler handler;

    public UnreadCountCallback(ConversationListStoreImpl store, CompletionHandler completionHandler) {
        this.store = store;
        this.handler = completionHandler;
    }

    @Override
    public void onSuccess(Long unreadCount) {
        // Unboxing throws if the query delivers a null Long, so the call must return a value.
        long count = unreadCount.longValue();
        store.cursorFlow.setValue(count);

        if (handler != null) {
            handler.onSuccess();
        }
    }

    @Override
    public void onError(int code, String desc) {
        // Because of this reset, a failed query reads as a count of 0 and never as a stale earlier
        // value.
        store.cursorFlow.setValue(0L);
        if (handler != null) {
            handler.onFailure(code, desc != null ? desc : "Unknown error");
        }
    }
}
