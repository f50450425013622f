/*
 * Converts a V2TIM group list into ContactInfo entries flagged as in-group. It replaces the
 * store's groupList with them and then calls the handler. Errors are only forwarded to the
 * handler, with a default message when desc is null.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;
import io.trtc.tuikit.atomicxcore.api.ContactInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback for V2TIM group list query
 */
public final class GroupListCallback implements V2TIMValueCallback<List<V2TIMGroupInfo>> {
    public final ContactListStoreImpl store;
    public final CompletionHandler handler;

    public GroupListCallback(ContactListStoreImpl store, CompletionHandler completionHandler) {
        this.store = store;
        this.handler = completionHandler;
    }

    @Override
    public void onSuccess(List<V2TIMGroupInfo> groupInfoList) {
        // A null list leaves groupList as it was and calls neither handler method.
        if (groupInfoList != null) {
            // An empty input still stores an empty groupList and reports success.
            ArrayList<ContactInfo> contacts = new ArrayList<>();
            for (V2TIMGroupInfo groupInfo : groupInfoList) {
                contacts.add(ContactListStoreImpl.groupToContactInfo(groupInfo));
            }
            for (ContactInfo contact : contacts) {
                // Each entry is flagged in-group after groupToContactInfo, regardless of what the
                // converter set.
                contact.setInGroup(Boolean.TRUE);
            }
            store.groupList.setValue(contacts);
            if (handler != null) {
                handler.onSuccess();
            }
        }
    }

    @Override
    public void onError(int code, String desc) {
        if (handler != null) {
            handler.onFailure(code, desc != null ? desc : "Get group list failed");
        }
    }
}
