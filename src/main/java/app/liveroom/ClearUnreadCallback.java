/*
 * Finishes a V2TIM clear-unread call. On success it sets the store's group application unread
 * count to 0, sends a notice through LiveEventCenter with an empty payload, and then calls the
 * handler. On error only the handler is told, with a default message when desc is null.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;

/**
 * Callback for clearing the group application unread count
 */
public final class ClearUnreadCallback implements V2TIMCallback {
    public final ContactListStoreImpl store;
    public final CompletionHandler handler;

    public ClearUnreadCallback(ContactListStoreImpl store, CompletionHandler handler) {
        this.store = store;
        this.handler = handler;
    }

    @Override
    public void onSuccess() {
        store.groupApplicationUnreadCount.setValue(0);
        LiveEventCenter.notifyObservers("groupApplicationUnreadCountCleared", "");
        if (handler != null) {
            handler.onSuccess();
        }
    }

    @Override
    public void onError(int code, String desc) {
        if (handler != null) {
            handler.onFailure(code, desc != null ? desc : "Clear group application unread failed");
        }
    }
}
