// Stand-in for the Tencent IM SDK (not served by any registry here): an initial member of a group to create.
package com.tencent.imsdk.v2;

public class V2TIMCreateGroupMemberInfo {
    String userID;
    int role;

    public String getUserID() { return userID; }
    public void setUserID(String v) { userID = v; }
    public int getRole() { return role; }
    public void setRole(int v) { role = v; }
}
