/*
 * Builds the add-friend preview contact from a V2TIMUserFullInfo after a friend check and
 * publishes it on the store's addFriendInfo flow. On success the first check result decides the
 * contact flag. On error the same contact is published without that flag being set. The handler's
 * onSuccess runs in both cases, so a failed check is never reported as a failure.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMFriendCheckResult;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;
import io.trtc.tuikit.atomicxcore.api.ContactInfo;
import io.trtc.tuikit.atomicxcore.api.ContactOnlineStatus;
import io.trtc.tuikit.atomicxcore.api.ContactType;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.collections.CollectionsKt;

public final class ContactLoadCallback implements V2TIMValueCallback {
    public final ContactListStoreImpl viewModel;
    public final V2TIMUserFullInfo userInfo;
    public final CompletionHandler handler;
    public ContactLoadCallback(ContactListStoreImpl viewModel, V2TIMUserFullInfo userInfo,
        CompletionHandler handler) {
        this.viewModel = viewModel;
        this.userInfo = userInfo;
        this.handler = handler;
    }
    @Override
    public final void onSuccess(Object data) {
        List results = (List) data;
        V2TIMFriendCheckResult result = results != null
            ? (V2TIMFriendCheckResult) CollectionsKt.firstOrNull(results)
            : null;
        // Only result type 3 marks the user as a contact. A null or empty list, or any other type,
        // leaves isContact false.
        boolean isContact = result != null && result.getResultType() == 3;
        MutableStateFlow flow = viewModel.addFriendInfo;
        String id = userInfo.getUserID();
        // A null user ID becomes an empty string so the ContactInfo id is never null.
        if (id == null) {
            id = "";
        }
        ContactType type = ContactType.USER;
        String faceUrl = userInfo.getFaceUrl();
        String name = userInfo.getNickName();
        // With no nickname the user ID becomes the name, so ID "u1" gives name "u1". If the ID is
        // also null, the name stays null while id is "".
        if (name == null) {
            name = userInfo.getUserID();
        }
        ContactInfo val = new ContactInfo(id, type, faceUrl, name, null, null, ContactOnlineStatus.UNKNOWN);
        val.setContact(isContact);
        flow.setValue(val);
        if (handler != null) {
            handler.onSuccess();
        }
    }

    @Override
    public final void onError(int code, String msg) {
        MutableStateFlow flow = viewModel.addFriendInfo;
        String id = userInfo.getUserID();
        if (id == null) {
            id = "";
        }
        ContactType type = ContactType.USER;
        String faceUrl = userInfo.getFaceUrl();
        String name = userInfo.getNickName();
        if (name == null) {
            name = userInfo.getUserID();
        }
        ContactInfo val = new ContactInfo(id, type, faceUrl, name, null, null, ContactOnlineStatus.UNKNOWN);
        flow.setValue(val);
        // Reports success although the check failed. The preview is still published, just without
        // contact status.
        if (handler != null) {
            handler.onSuccess();
        }
    }
}
