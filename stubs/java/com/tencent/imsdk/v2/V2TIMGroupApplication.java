// Stand-in for the Tencent IM SDK (not served by any registry here): a join request, or an invite waiting for an admin.
package com.tencent.imsdk.v2;

import java.io.Serializable;
import java.util.HashSet;

public class V2TIMGroupApplication implements Serializable, Cloneable {
    public static final int V2TIM_GROUP_JOIN_APPROVED_BY_ADMIN = 0, V2TIM_GROUP_INVITE_APPROVED_BY_INVITEE = 1, V2TIM_GROUP_INVITE_APPROVED_BY_ADMIN = 2;
    String groupID, fromUser, fromUserNickName, fromUserFaceUrl, toUser, requestMsg, handledMsg, handledBy;
    long addTime;
    int applicationType, handleStatus, handleResult;
    HashSet<String> readBy = new HashSet<>();

    public String getGroupID() { return groupID; }
    public String getFromUser() { return fromUser; }
    public String getFromUserNickName() { return fromUserNickName; }
    public String getFromUserFaceUrl() { return fromUserFaceUrl; }
    public String getToUser() { return toUser; }
    public String getRequestMsg() { return requestMsg; }
    public String getHandledMsg() { return handledMsg; }
    public long getAddTime() { return addTime; }
    public int getApplicationType() { return applicationType; }
    public int getHandleStatus() { return handleStatus; }
    public int getHandleResult() { return handleResult; }

    V2TIMGroupApplication copy() {
        try {
            V2TIMGroupApplication c = (V2TIMGroupApplication) clone();
            c.readBy = new HashSet<>();
            return c;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    boolean same(V2TIMGroupApplication o) {
        return o != null && java.util.Objects.equals(groupID, o.groupID) && java.util.Objects.equals(fromUser, o.fromUser)
                && java.util.Objects.equals(toUser, o.toUser) && addTime == o.addTime && applicationType == o.applicationType;
    }
}
