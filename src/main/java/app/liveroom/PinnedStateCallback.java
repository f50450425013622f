/*
 * Copies a conversation's pinned flag into the FriendSettingStore's isPinned value when the V2TIM
 * query succeeds; errors do nothing, so isPinned keeps whatever it held.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMValueCallback;

public final class PinnedStateCallback implements V2TIMValueCallback {
    public final FriendSettingStore viewModel;

    public PinnedStateCallback(FriendSettingStore friendSettingStore) {
        this.viewModel = friendSettingStore;
    }

    @Override
    public final void onError(int code, String desc) {
    }

    @Override
    public final void onSuccess(Object obj) {
        V2TIMConversation v2TIMConversation = (V2TIMConversation) obj;
        // A null conversation counts as not pinned.
        this.viewModel.isPinned.setValue(Boolean.valueOf(v2TIMConversation != null ? v2TIMConversation.isPinned() : false));
    }
}
