/*
 * Finishes a request to clear unread friend applications: on success it sets the store's unread
 * count to 0 before calling the optional handler, and on failure it leaves the count alone and
 * passes the code on, with a fallback message when the description is null.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;

public final class ClearFriendApplicationUnreadCallback implements V2TIMCallback {
    public final CompletionHandler callback;
    public final ContactListStoreImpl store;

    public ClearFriendApplicationUnreadCallback(ContactListStoreImpl contactListStoreImpl, CompletionHandler completionHandler) {
        this.store = contactListStoreImpl;
        this.callback = completionHandler;
    }

    @Override
    public final void onSuccess() {
        this.store.friendApplicationUnreadCount.setValue(0);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override // com.tencent.imsdk.v2.V2TIMCallback
    public final void onError(int code, String desc) {
        if (callback != null) {
            if (desc == null) {
                desc = "Clear friend application unread failed";
            }
            callback.onFailure(code, desc);
        }
    }
}
