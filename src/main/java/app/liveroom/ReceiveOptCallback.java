/*
 * Reads the C2C receive message option from the first entry of a V2TIM query and sets the friend
 * setting store's isNotDisturb flag from it.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMReceiveMessageOptInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

/**
 * Callback for V2TIM receive message option
 */
public final class ReceiveOptCallback implements V2TIMValueCallback<List<V2TIMReceiveMessageOptInfo>> {
    public final FriendSettingStore store;

    public ReceiveOptCallback(FriendSettingStore store) {
        this.store = store;
    }

    @Override
    public void onSuccess(List<V2TIMReceiveMessageOptInfo> receiveMessageOptInfoList) {
        V2TIMReceiveMessageOptInfo optInfo = receiveMessageOptInfoList != null
                ? kotlin.collections.CollectionsKt.firstOrNull(receiveMessageOptInfoList) : null;
        // A null or empty list leaves isNotDisturb unchanged.
        if (optInfo != null) {
            // Only the value 2 sets the flag true; any other value sets it false.
            boolean isReceiveAndNotNotify = optInfo.getC2CReceiveMessageOpt() == 2;
            store.isNotDisturb.setValue(isReceiveAndNotNotify);
        }
    }

    /**
     * Errors change nothing in the store and report nothing.
     */
    @Override
    public void onError(int code, String desc) {
        // Empty implementation
    }
}
