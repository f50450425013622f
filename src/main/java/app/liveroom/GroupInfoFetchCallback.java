/*
 * Handles the first step of a group lookup. It reads the first result of a V2TIM group info query.
 * If that result succeeded and holds group info, it starts a joined-group list query through
 * GroupMembershipCallback, passing along the store, the info, the handler and the group ID. Every
 * failure path here clears joinGroupInfo and reports a code to the handler.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;

import java.util.List;

/**
 * Callback for V2TIM group info query
 */
public final class GroupInfoFetchCallback implements V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
    public final ContactListStoreImpl store;
    public final CompletionHandler handler;
    public final String groupId;

    public GroupInfoFetchCallback(ContactListStoreImpl store, CompletionHandler completionHandler, String groupId) {
        this.store = store;
        this.handler = completionHandler;
        this.groupId = groupId;
    }

    @Override
    public void onSuccess(List<V2TIMGroupInfoResult> groupInfoResultList) {
        // Only the first result is read; a null or empty list counts as a missing result.
        V2TIMGroupInfoResult groupInfoResult = groupInfoResultList != null
                ? (groupInfoResultList.isEmpty() ? null : groupInfoResultList.get(0)) : null;
        if (groupInfoResult == null || groupInfoResult.getResultCode() != 0) {
            store.joinGroupInfo.setValue(null);
            if (handler != null) {
                // With no result at all the code falls back to 10015. Otherwise the result's own
                // nonzero code and message are passed on.
                int code = groupInfoResult != null ? groupInfoResult.getResultCode() : 10015;
                String message = groupInfoResult != null ? groupInfoResult.getResultMessage() : null;
                handler.onFailure(code, message != null ? message : "Get group info failed");
            }
            return;
        }

        V2TIMGroupInfo groupInfo = groupInfoResult.getGroupInfo();
        if (groupInfo != null) {
            // The handler is not called here; it is handed to GroupMembershipCallback.
            V2TIMManager.getGroupManager().getJoinedGroupList(new GroupMembershipCallback(store, groupInfo, handler, groupId));
        } else {
            store.joinGroupInfo.setValue(null);
            if (handler != null) {
                handler.onFailure(6017, "group not exist");
            }
        }
    }

    @Override
    public void onError(int code, String desc) {
        store.joinGroupInfo.setValue(null);
        if (handler != null) {
            handler.onFailure(code, desc != null ? desc : "Get group info failed");
        }
    }
}
