// Stand-in for the Tencent IM SDK (not served by any registry here): what getHistoryMessageList fetches (getType 1/2 cloud older/newer, 3/4 local).
package com.tencent.imsdk.v2;

import java.util.List;

/**
 * Unlike the SDK class, this stub has no time-range settings such as setTimeBegin and
 * setTimePeriod.
 */
public class V2TIMMessageListGetOption {
    public static final int V2TIM_GET_CLOUD_OLDER_MSG = 1, V2TIM_GET_CLOUD_NEWER_MSG = 2, V2TIM_GET_LOCAL_OLDER_MSG = 3, V2TIM_GET_LOCAL_NEWER_MSG = 4;
    String userID, groupID;
    int count = 20, getType = V2TIM_GET_CLOUD_OLDER_MSG;
    long lastMsgSeq;
    V2TIMMessage lastMsg;
    List<Integer> messageTypeList;

    public String getUserID() { return userID; }
    public void setUserID(String v) { userID = v; }
    public String getGroupID() { return groupID; }
    public void setGroupID(String v) { groupID = v; }
    public int getCount() { return count; }
    public void setCount(int v) { count = v; }
    public int getGetType() { return getType; }
    public void setGetType(int v) { getType = v; }
    public long getLastMsgSeq() { return lastMsgSeq; }
    public void setLastMsgSeq(long v) { lastMsgSeq = v; }
    public V2TIMMessage getLastMsg() { return lastMsg; }
    public void setLastMsg(V2TIMMessage v) { lastMsg = v; }
    public List<Integer> getMessageTypeList() { return messageTypeList; }
    public void setMessageTypeList(List<Integer> v) { messageTypeList = v; }
}
