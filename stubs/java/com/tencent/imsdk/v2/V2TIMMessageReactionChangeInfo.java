// Stand-in for the Tencent IM SDK (not served by any registry here): reaction change of a message.
package com.tencent.imsdk.v2;

public class V2TIMMessageReactionChangeInfo {
    String messageID;

    public String getMessageID() { return messageID; }
}
