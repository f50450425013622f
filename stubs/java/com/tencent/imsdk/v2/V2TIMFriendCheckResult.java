// Stand-in for the Tencent IM SDK (not served by any registry here): friend relation with one user (0 none, 1 in my list, 2 in theirs, 3 both).
package com.tencent.imsdk.v2;

public class V2TIMFriendCheckResult {
    int resultType;

    public int getResultType() { return resultType; }
}
