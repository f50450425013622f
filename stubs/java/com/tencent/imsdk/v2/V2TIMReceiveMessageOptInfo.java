// Stand-in for the Tencent IM SDK (not served by any registry here): receive option toward one user (0 receive, 1 not receive, 2 receive silently).
package com.tencent.imsdk.v2;

public class V2TIMReceiveMessageOptInfo {
    int c2CReceiveMessageOpt;

    V2TIMReceiveMessageOptInfo(int opt) { c2CReceiveMessageOpt = opt; }

    public int getC2CReceiveMessageOpt() { return c2CReceiveMessageOpt; }
}
