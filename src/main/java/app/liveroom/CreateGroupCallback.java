/*
 * Completes a group creation request by recording the new group ID in the contact list state and
 * then notifying the caller's handler, if one was given.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;

/**
 * Callback for V2TIM create group
 */
public final class CreateGroupCallback implements V2TIMValueCallback<String> {
    public final ContactListStoreImpl store;
    public final CompletionHandler handler;

    public CreateGroupCallback(ContactListStoreImpl store, CompletionHandler completionHandler) {
        this.store = store;
        this.handler = completionHandler;
    }

    @Override
    public void onSuccess(String groupId) {
        // The ID is stored first so the handler can already read createdGroupID when its onSuccess
        // runs.
        store.getContactListState().setCreatedGroupID(groupId);
        if (handler != null) {
            handler.onSuccess();
        }
    }

    @Override
    public void onError(int code, String desc) {
        if (handler != null) {
            handler.onFailure(code, desc != null ? desc : "Create group failed");
        }
    }
}
