// Stand-in for the Tencent IM SDK (not served by any registry here): message events (new, revoked, modified, ...).
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {}
    public void onRecvMessageRevoked(String msgID, V2TIMUserFullInfo operateUser, String reason) {}
    public void onRecvMessageModified(V2TIMMessage msg) {}
    public void onRecvMessageExtensionsDeleted(String msgID, List<String> extensionKeys) {}
    public void onRecvMessageReactionsChanged(List<V2TIMMessageReactionChangeInfo> changeInfos) {}
    public void onRecvMessageReadReceipts(List<V2TIMMessageReceipt> receiptList) {}
}
