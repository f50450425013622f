// Stand-in for the Tencent IM SDK (not served by any registry here): member change carried by a member-info tip (mute seconds).
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMGroupMemberChangeInfo implements Serializable {
    String userID;
    long muteTime;

    V2TIMGroupMemberChangeInfo(String userID, long muteTime) { this.userID = userID; this.muteTime = muteTime; }

    public String getUserID() { return userID; }
    public long getMuteTime() { return muteTime; }
}
