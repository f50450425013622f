/*
 * Handles a user profile lookup for one user ID: when no profile comes back it clears
 * addFriendInfo and fails with code 6017, otherwise it runs a two-way friend check for that ID and
 * leaves completion to ContactLoadCallback, which receives the profile and handler.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class UserInfoFetchCallback implements V2TIMValueCallback {
    public final CompletionHandler callback;
    public final String userID;
    public final ContactListStoreImpl store;

    public UserInfoFetchCallback(ContactListStoreImpl contactListStoreImpl, CompletionHandler completionHandler, String userID) {
        this.store = contactListStoreImpl;
        this.callback = completionHandler;
        this.userID = userID;
    }

    @Override // com.tencent.imsdk.v2.V2TIMValueCallback
    public final void onSuccess(Object obj) {
        List list = (List) obj;
        // Only the first profile in the list is used; a null or empty list counts as no such user.
        V2TIMUserFullInfo v2TIMUserFullInfo = list != null ? (V2TIMUserFullInfo) CollectionsKt.firstOrNull(list) : null;
        if (v2TIMUserFullInfo == null) {
            this.store.addFriendInfo.setValue(null);
            if (callback != null) {
                callback.onFailure(6017, "user not exist");
                return;
            }
            return;
        }
        V2TIMManager.getFriendshipManager().checkFriend(CollectionsKt.listOf(this.userID), V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH, new ContactLoadCallback(this.store, v2TIMUserFullInfo, this.callback));
    }

    @Override // com.tencent.imsdk.v2.V2TIMValueCallback
    public final void onError(int code, String desc) {
        // addFriendInfo is cleared before the handler runs, so a failed lookup does not leave an
        // earlier user's info in place.
        this.store.addFriendInfo.setValue(null);
        if (callback != null) {
            if (desc == null) {
                desc = "Get user info failed";
            }
            callback.onFailure(code, desc);
        }
    }
}
