// Stand-in for the Tencent IM SDK (not served by any registry here): result of a friend operation on one user (0 = done).
package com.tencent.imsdk.v2;

public class V2TIMFriendOperationResult {
    String resultInfo;
    int resultCode;

    V2TIMFriendOperationResult(int code, String info) { resultCode = code; resultInfo = info; }

    public int getResultCode() { return resultCode; }
    public String getResultInfo() { return resultInfo; }
}
