// Stand-in for the Tencent IM SDK (not served by any registry here): read receipt of a message.
package com.tencent.imsdk.v2;

public class V2TIMMessageReceipt {
    String msgID;

    public String getMsgID() { return msgID; }
}
