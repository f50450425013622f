// Stand-in for the Tencent IM SDK (not served by any registry here): result of a conversation operation on one conversation (0 = done).
package com.tencent.imsdk.v2;

public class V2TIMConversationOperationResult {
    String conversationID;
    int resultCode;

    V2TIMConversationOperationResult(String id, int code) { conversationID = id; resultCode = code; }
}
