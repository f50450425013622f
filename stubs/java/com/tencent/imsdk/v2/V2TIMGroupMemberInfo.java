// Stand-in for the Tencent IM SDK (not served by any registry here): a group member (profile part).
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMGroupMemberInfo implements Serializable {
    String userID, nickName, faceUrl, nameCard;

    public String getUserID() { return userID; }
    public void setUserID(String v) { userID = v; }
    public String getNickName() { return nickName; }
    public String getFaceUrl() { return faceUrl; }
    public String getNameCard() { return nameCard; }
    public void setNameCard(String v) { nameCard = v; }
}
