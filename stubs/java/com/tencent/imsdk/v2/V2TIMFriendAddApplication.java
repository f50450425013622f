// Stand-in for the Tencent IM SDK (not served by any registry here): a friend request to send.
package com.tencent.imsdk.v2;

public class V2TIMFriendAddApplication {
    String userID, addWording, addSource, friendRemark;
    int addType = V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH;

    public V2TIMFriendAddApplication(String userID) { this.userID = userID; }

    public String getAddWording() { return addWording; }
    public void setAddWording(String v) { addWording = v; }
    public String getAddSource() { return addSource; }
    public void setAddSource(String v) { addSource = v; }
    public String getFriendRemark() { return friendRemark; }
    public void setFriendRemark(String v) { friendRemark = v; }
    public int getAddType() { return addType; }
    public void setAddType(int v) { addType = v; }
}
