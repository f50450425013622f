// Stand-in for the Tencent IM SDK (not served by any registry here): a user as seen in the logged-in user's friend list or blacklist.
package com.tencent.imsdk.v2;

public class V2TIMFriendInfo {
    public static final int V2TIM_FRIEND_TYPE_BOTH = 2;
    String userID, friendRemark;
    V2TIMUserFullInfo userProfile = new V2TIMUserFullInfo();

    public String getUserID() { return userID; }
    public void setUserID(String v) { userID = v; }
    public String getFriendRemark() { return friendRemark; }
    public void setFriendRemark(String v) { friendRemark = v; }
    public V2TIMUserFullInfo getUserProfile() { return userProfile; }
}
