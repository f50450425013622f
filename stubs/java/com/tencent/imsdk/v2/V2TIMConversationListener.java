// Stand-in for the Tencent IM SDK (not served by any registry here): conversation events of the logged-in user.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMConversationListener {
    public void onNewConversation(List<V2TIMConversation> conversationList) {}
    public void onConversationChanged(List<V2TIMConversation> conversationList) {}
    public void onConversationDeleted(List<String> conversationIDList) {}
    public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {}
}
