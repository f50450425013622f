/*
 * Receives the SDK blacklist as V2TIMFriendInfo items and converts each one through
 * ContactListStoreImpl.toContactInfo. It publishes the list on the store's blackList and then
 * tells the optional handler. Errors go only to the handler, with a fallback message when the SDK
 * gives none.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;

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
        // A null list returns early without touching blackList or calling the handler, so the
        // caller never hears back.
        if (list == null) {
            return;
        }
        List result = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Object o : list) {
            V2TIMFriendInfo info = (V2TIMFriendInfo) o;
            result.add(ContactListStoreImpl.toContactInfo(info));
        }
        // The whole value is replaced, so an empty SDK list clears blackList.
        viewModel.blackList.setValue(result);
        if (handler != null) {
            handler.onSuccess();
        }
    }

    @Override
    public final void onError(int code, String msg) {
        String desc = "Get blacklist failed";
        if (handler != null) {
            if (msg != null) {
                desc = msg;
            }
            handler.onFailure(code, desc);
        }
    }
}
