// Stand-in for the Tencent IM SDK (not served by any registry here): friend info and relation of one user.
package com.tencent.imsdk.v2;

public class V2TIMFriendInfoResult {
    int resultCode, relation;
    V2TIMFriendInfo friendInfo;

    public int getResultCode() { return resultCode; }
    public int getRelation() { return relation; }
    public V2TIMFriendInfo getFriendInfo() { return friendInfo; }
}
