// Stand-in for the Tencent IM SDK (not served by any registry here): conversation list filter (no criteria: all conversations).
package com.tencent.imsdk.v2;

public class V2TIMConversationListFilter {
}
