package app.liveroom;

import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;
import io.trtc.tuikit.atomicxcore.api.ContactInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BlacklistCallback implements V2TIMValueCallback {
    public final ContactListStoreImpl viewModel;
    public final CompletionHandler handler;
    public BlacklistCallback(ContactListStoreImpl viewModel, CompletionHandler handler) {
        this.viewModel = viewModel;
        this.handler = handler;
    }
    @Override
    public final void onSuccess(Object data) {
        List list = (List) data;
        // A null list returns early: contacts stay unchanged and the handler is never called.
        if (list == null) {
            return;
        }
        List result = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        List data2 = list;
        Iterable iterable = data2;
        for (Object o : iterable) {
            V2TIMFriendInfo info = (V2TIMFriendInfo) o;
            // Each entry goes through toContactInfo, and the SDK order is kept.
            ContactInfo resultItem = ContactListStoreImpl.toContactInfo(info);
            result.add(resultItem);
        }
        List converted = result;
        // The converted blacklist replaces the contacts value wholesale, before the handler is
        // notified.
        viewModel.blackList.setValue(converted);
        if (handler != null) {
            handler.onSuccess();
        }
    }

    @Override
    public final void onError(int code, String msg) {
        // A null SDK message falls back to "Get blacklist failed".
        String desc = "Get blacklist failed";
        if (handler != null) {
            if (msg != null) {
                desc = msg;
            }
            handler.onFailure(code, desc);
        }
    }
}
