// Stand-in for the Tencent IM SDK (not served by any registry here): basic profile of a user.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMUserInfo implements Serializable, Cloneable {
    String userID, nickName, faceUrl;

    public String getUserID() { return userID; }
    public String getNickName() { return nickName; }
    public String getFaceUrl() { return faceUrl; }
}
