// Stand-in for the Tencent IM SDK (not served by any registry here): a conversation of the logged-in user (IDs "c2c_<userID>" / "group_<groupID>").
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1, V2TIM_GROUP = 2;
    public static final long V2TIM_CONVERSATION_MARK_TYPE_UNREAD = 1 << 1;
    String conversationID, groupType, showName, faceUrl, draftText;
    int type, unreadCount, recvOpt;
    boolean pinned;
    long draftTimestamp, orderKey;
    V2TIMMessage lastMessage;

    public String getConversationID() { return conversationID; }
    public int getType() { return type; }
    public String getGroupType() { return groupType; }
    public String getShowName() { return showName; }
    public String getFaceUrl() { return faceUrl; }
    public String getDraftText() { return draftText; }
    public long getDraftTimestamp() { return draftTimestamp; }
    public int getUnreadCount() { return unreadCount; }
    public int getRecvOpt() { return recvOpt; }
    public boolean isPinned() { return pinned; }
    public long getOrderKey() { return orderKey; }
    public V2TIMMessage getLastMessage() { return lastMessage; }
}
