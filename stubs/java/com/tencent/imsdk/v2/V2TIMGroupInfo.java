// Stand-in for the Tencent IM SDK (not served by any registry here): a group's profile; a set field is what setGroupInfo changes.
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo implements Cloneable {
    String groupID, groupType, groupName, faceUrl, notification, introduction;
    Integer addOpt, approveOpt;
    boolean allMuted;
    int memberCount, role, recvOpt;

    public String getGroupID() { return groupID; }
    public void setGroupID(String v) { groupID = v; }
    public String getGroupType() { return groupType; }
    public void setGroupType(String v) { groupType = v; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String v) { groupName = v; }
    public String getFaceUrl() { return faceUrl; }
    public void setFaceUrl(String v) { faceUrl = v; }
    public String getNotification() { return notification; }
    public void setNotification(String v) { notification = v; }
    public String getIntroduction() { return introduction; }
    public void setIntroduction(String v) { introduction = v; }
    public int getGroupAddOpt() { return addOpt == null ? 0 : addOpt; }
    public void setGroupAddOpt(int v) { addOpt = v; }
    public int getGroupApproveOpt() { return approveOpt == null ? 0 : approveOpt; }
    public void setGroupApproveOpt(int v) { approveOpt = v; }
    public boolean isAllMuted() { return allMuted; }
    public int getMemberCount() { return memberCount; }
    public int getRole() { return role; }
    public int getRecvOpt() { return recvOpt; }

    V2TIMGroupInfo copy() {
        try {
            return (V2TIMGroupInfo) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
