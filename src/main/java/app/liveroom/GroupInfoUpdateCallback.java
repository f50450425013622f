/*
 * Applies a finished group info update to GroupStoreImpl and then resumes a waiting coroutine. The
 * groupName, notification and faceUrl fields only act as selectors. For each one that is non-null,
 * on success, the matching value is copied from info into both the store's observable field and
 * its cached groupInfo. An error resumes the continuation with a RoomException.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;


/**
 * Callback for group info update
 */
public final class GroupInfoUpdateCallback implements V2TIMCallback {
    public final String groupName;
    public final GroupStoreImpl store;
    public final V2TIMGroupInfo info;
    public final String notification;
    public final String faceUrl;
    public final kotlinx.coroutines.CancellableContinuation continuation;

    public GroupInfoUpdateCallback(String groupName, GroupStoreImpl groupStoreImpl, V2TIMGroupInfo info, String notification, String faceUrl, kotlinx.coroutines.CancellableContinuation continuation) {
        this.groupName = groupName;
        this.store = groupStoreImpl;
        this.info = info;
        this.notification = notification;
        this.faceUrl = faceUrl;
        this.continuation = continuation;
    }

    @Override
    public void onSuccess() {
        if (this.groupName != null) {
            // The name comes from info, not from the groupName field. With no name the group ID is
            // used, and with neither an empty string is used, so the observable never receives
            // null.
            String groupName = info.getGroupName();
            if (groupName == null) {
                groupName = info.getGroupID();
            }
            store.groupName.setValue(groupName != null ? groupName : "");
            V2TIMGroupInfo v2TIMGroupInfo = store.groupInfo;
            if (v2TIMGroupInfo != null) {
                // The cached groupInfo gets the raw value from info, which may be null, unlike the
                // observable above; the same holds for notification and face URL below.
                v2TIMGroupInfo.setGroupName(info.getGroupName());
            }
        }
        if (this.notification != null) {
            String notice = info.getNotification();
            store.notice.setValue(notice != null ? notice : "");
            V2TIMGroupInfo v2TIMGroupInfo = store.groupInfo;
            if (v2TIMGroupInfo != null) {
                v2TIMGroupInfo.setNotification(info.getNotification());
            }
        }
        if (this.faceUrl != null) {
            String faceUrl = info.getFaceUrl();
            store.avatarUrl.setValue(faceUrl != null ? faceUrl : "");
            V2TIMGroupInfo v2TIMGroupInfo = store.groupInfo;
            if (v2TIMGroupInfo != null) {
                v2TIMGroupInfo.setFaceUrl(info.getFaceUrl());
            }
        }
        // Resumes on every success, even when no attribute was selected.
        continuation.resumeWith(kotlin.Unit.INSTANCE);
    }

    @Override
    public void onError(int code, String desc) {
        ErrorResumer.resumeWithError(new RoomException(code, desc), continuation);
    }
}
