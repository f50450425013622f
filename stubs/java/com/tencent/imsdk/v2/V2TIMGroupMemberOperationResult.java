// Stand-in for the Tencent IM SDK (not served by any registry here): result of an invite or kick on one user.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberOperationResult {
    public static final int OPERATION_RESULT_FAIL = 0, OPERATION_RESULT_SUCC = 1, OPERATION_RESULT_INVALID = 2, OPERATION_RESULT_PENDING = 3;
    String memberID;
    int result;

    V2TIMGroupMemberOperationResult(String id, int r) { memberID = id; result = r; }

    public String getMemberID() { return memberID; }
    public int getResult() { return result; }
}
