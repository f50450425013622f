// Stand-in for the Tencent IM SDK (not served by any registry here): one group profile change (8 = mute all, 11 = join option, 12 = invite option).
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMGroupChangeInfo implements Serializable {
    public static final int V2TIM_GROUP_INFO_CHANGE_TYPE_NAME = 1, V2TIM_GROUP_INFO_CHANGE_TYPE_INTRODUCTION = 2,
            V2TIM_GROUP_INFO_CHANGE_TYPE_NOTIFICATION = 3, V2TIM_GROUP_INFO_CHANGE_TYPE_FACE_URL = 4,
            V2TIM_GROUP_INFO_CHANGE_TYPE_OWNER = 5, V2TIM_GROUP_INFO_CHANGE_TYPE_SHUT_UP_ALL = 8,
            V2TIM_GROUP_INFO_CHANGE_TYPE_GROUP_ADD_OPT = 11, V2TIM_GROUP_INFO_CHANGE_TYPE_GROUP_APPROVE_OPT = 12;
    int type, intValue;
    String value;
    boolean boolValue;

    V2TIMGroupChangeInfo(int type, String value, int intValue, boolean boolValue) {
        this.type = type; this.value = value; this.intValue = intValue; this.boolValue = boolValue;
    }

    public int getType() { return type; }
    public String getValue() { return value; }
    public int getIntValue() { return intValue; }
    public boolean getBoolValue() { return boolValue; }
}
