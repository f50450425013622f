/*
 * Turns a V2TIM friend list result into ContactInfo entries flagged as contacts. It replaces the
 * store's friendList with them and then reports success; errors are only forwarded to the handler.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;
import io.trtc.tuikit.atomicxcore.api.ContactInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback for V2TIM friend list query
 */
public final class FriendListCallback implements V2TIMValueCallback<List<? extends V2TIMFriendInfo>> {
    public final ContactListStoreImpl store;
    public final CompletionHandler handler;

    public FriendListCallback(ContactListStoreImpl store, CompletionHandler completionHandler) {
        this.store = store;
        this.handler = completionHandler;
    }

    @Override
    public void onSuccess(List<? extends V2TIMFriendInfo> friendInfoList) {
        // With a null list nothing happens: friendList keeps its old value and the handler is not
        // called.
        if (friendInfoList != null) {
            // The list is sized to the input, so three friends give a capacity of three. An empty
            // input stores an empty friendList and still reports success.
            ArrayList<ContactInfo> contacts = new ArrayList<>(friendInfoList.size());
            for (V2TIMFriendInfo friendInfo : friendInfoList) {
                contacts.add(ContactListStoreImpl.toContactInfo(friendInfo));
            }
            for (ContactInfo contact : contacts) {
                // Each converted entry is flagged as a contact after conversion, whatever
                // toContactInfo set.
                contact.setContact(Boolean.TRUE);
            }
            store.friendList.setValue(contacts);
            if (handler != null) {
                handler.onSuccess();
            }
        }
    }

    @Override
    public void onError(int code, String desc) {
        if (handler != null) {
            handler.onFailure(code, desc != null ? desc : "Get friend list failed");
        }
    }
}
