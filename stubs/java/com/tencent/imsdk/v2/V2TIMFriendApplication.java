// Stand-in for the Tencent IM SDK (not served by any registry here): a pending friend request, as seen by one side (userID is the other side).
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMFriendApplication implements Serializable {
    public static final int V2TIM_FRIEND_APPLICATION_COME_IN = 1, V2TIM_FRIEND_APPLICATION_SEND_OUT = 2;
    public static final int V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD = 1;
    String userID, nickname, faceUrl, addWording;
    int type;

    public String getUserID() { return userID; }
    public String getNickname() { return nickname; }
    public String getFaceUrl() { return faceUrl; }
    public String getAddWording() { return addWording; }
    public int getType() { return type; }
}
