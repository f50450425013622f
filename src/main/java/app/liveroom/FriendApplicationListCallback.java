/*
 * Handles the result of a friend application list query: it copies the unread count and the
 * converted application list into the contact list store, then tells the optional handler that the
 * query succeeded. Failures leave the store untouched and pass the code on, with a fallback
 * message when the description is null.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;

import java.util.ArrayList;
import java.util.List;

public final class FriendApplicationListCallback implements V2TIMValueCallback {
    public final CompletionHandler callback;
    public final ContactListStoreImpl store;

    public FriendApplicationListCallback(ContactListStoreImpl contactListStoreImpl, CompletionHandler completionHandler) {
        this.store = contactListStoreImpl;
        this.callback = completionHandler;
    }

    @Override
    public final void onSuccess(Object obj) {
        V2TIMFriendApplicationResult v2TIMFriendApplicationResult = (V2TIMFriendApplicationResult) obj;
        // A null result counts as zero unread rather than leaving the old count in place.
        this.store.friendApplicationUnreadCount.setValue(Integer.valueOf(v2TIMFriendApplicationResult != null ? v2TIMFriendApplicationResult.getUnreadCount() : 0));
        List<V2TIMFriendApplication> friendApplicationList = v2TIMFriendApplicationResult != null ? v2TIMFriendApplicationResult.getFriendApplicationList() : null;
        // When no list comes back, the previous list in the store is kept, not cleared.
        if (friendApplicationList != null) {
            List friendApplicationInfos = ContactListStoreImpl.toFriendApplicationInfos(friendApplicationList);
            store.friendApplicationList.setValue(friendApplicationInfos);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override // com.tencent.imsdk.v2.V2TIMValueCallback
    public final void onError(int code, String desc) {
        if (callback != null) {
            if (desc == null) {
                desc = "Get friend application list failed";
            }
            callback.onFailure(code, desc);
        }
    }
}
