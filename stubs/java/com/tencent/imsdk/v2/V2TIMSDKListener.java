// Stand-in for the Tencent IM SDK (not served by any registry here): SDK events of the logged-in user.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onSelfInfoUpdated(V2TIMUserFullInfo info) {}
}
