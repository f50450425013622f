// Stand-in for the Tencent IM SDK (not served by any registry here): a group member with role and mute end (server time, seconds).
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    public static final int V2TIM_GROUP_MEMBER_ROLE_MEMBER = 200,
            V2TIM_GROUP_MEMBER_ROLE_ADMIN = 300, V2TIM_GROUP_MEMBER_ROLE_OWNER = 400;
    int role;
    long muteUntil;

    public int getRole() { return role; }
    public long getMuteUntil() { return muteUntil; }
}
