// Stand-in for the Tencent IM SDK (not served by any registry here): a message; IMCloud keeps one stored copy and hands out per-user views.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMMessage implements Serializable, Cloneable {
    public static final int V2TIM_MSG_STATUS_SENDING = 1, V2TIM_MSG_STATUS_SEND_SUCC = 2, V2TIM_MSG_STATUS_SEND_FAIL = 3,
            V2TIM_MSG_STATUS_HAS_DELETED = 4, V2TIM_MSG_STATUS_LOCAL_IMPORTED = 5, V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1, V2TIM_ELEM_TYPE_CUSTOM = 2, V2TIM_ELEM_TYPE_IMAGE = 3,
            V2TIM_ELEM_TYPE_SOUND = 4, V2TIM_ELEM_TYPE_VIDEO = 5, V2TIM_ELEM_TYPE_FILE = 6, V2TIM_ELEM_TYPE_FACE = 8,
            V2TIM_ELEM_TYPE_GROUP_TIPS = 9;
    public static final int V2TIM_PRIORITY_NORMAL = 2;
    String msgID, sender, nickName, userID, groupID, to;
    long timestamp, seq;
    int status = V2TIM_MSG_STATUS_SENDING, elemType;
    boolean self;
    V2TIMUserFullInfo revokerInfo;
    V2TIMElem elem;

    public String getMsgID() { return msgID; }
    public String getSender() { return sender; }
    public String getNickName() { return nickName; }
    /** C2C: the other side of the conversation; group messages: null. */
    public String getUserID() { return userID; }
    public String getGroupID() { return groupID; }
    /** Seconds. */
    public long getTimestamp() { return timestamp; }
    public int getStatus() { return status; }
    public int getElemType() { return elemType; }
    public boolean isSelf() { return self; }
    /**
     * Always false in this stub; the SDK returns true for a message that its content moderation
     * flagged as risky.
     */
    public boolean hasRiskContent() { return false; }
    public V2TIMUserFullInfo getRevokerInfo() { return revokerInfo; }
    public V2TIMTextElem getTextElem() { return elem instanceof V2TIMTextElem ? (V2TIMTextElem) elem : null; }
    public V2TIMCustomElem getCustomElem() { return elem instanceof V2TIMCustomElem ? (V2TIMCustomElem) elem : null; }
    public V2TIMImageElem getImageElem() { return elem instanceof V2TIMImageElem ? (V2TIMImageElem) elem : null; }
    public V2TIMSoundElem getSoundElem() { return elem instanceof V2TIMSoundElem ? (V2TIMSoundElem) elem : null; }
    public V2TIMVideoElem getVideoElem() { return elem instanceof V2TIMVideoElem ? (V2TIMVideoElem) elem : null; }
    public V2TIMFileElem getFileElem() { return elem instanceof V2TIMFileElem ? (V2TIMFileElem) elem : null; }
    public V2TIMFaceElem getFaceElem() { return elem instanceof V2TIMFaceElem ? (V2TIMFaceElem) elem : null; }
    public V2TIMGroupTipsElem getGroupTipsElem() { return elem instanceof V2TIMGroupTipsElem ? (V2TIMGroupTipsElem) elem : null; }

    V2TIMMessage copy() {
        try {
            return (V2TIMMessage) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** This message as {@code viewer} sees it. */
    V2TIMMessage view(String viewer) {
        V2TIMMessage m = copy();
        m.self = viewer.equals(sender) && elemType != V2TIM_ELEM_TYPE_GROUP_TIPS;
        if (groupID == null) m.userID = viewer.equals(sender) ? to : sender;
        return m;
    }

    /** True when the media file could not be read at creation, so the upload fails. */
    boolean missingMedia() {
        return elem instanceof V2TIMImageElem && ((V2TIMImageElem) elem).bytes == null
                || elem instanceof V2TIMSoundElem && ((V2TIMSoundElem) elem).bytes == null
                || elem instanceof V2TIMFileElem && ((V2TIMFileElem) elem).bytes == null
                || elem instanceof V2TIMVideoElem && ((V2TIMVideoElem) elem).video == null;
    }
}
