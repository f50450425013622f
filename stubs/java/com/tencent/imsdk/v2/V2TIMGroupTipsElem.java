// Stand-in for the Tencent IM SDK (not served by any registry here): group event tip stored in a group's history (10/11 = message pinned/unpinned).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the SDK class, this stub offers no getGroupID or getMemberCount accessor.
 */
public class V2TIMGroupTipsElem extends V2TIMElem {
    public static final int V2TIM_GROUP_TIPS_TYPE_JOIN = 1, V2TIM_GROUP_TIPS_TYPE_INVITE = 2, V2TIM_GROUP_TIPS_TYPE_QUIT = 3,
            V2TIM_GROUP_TIPS_TYPE_KICKED = 4, V2TIM_GROUP_TIPS_TYPE_SET_ADMIN = 5, V2TIM_GROUP_TIPS_TYPE_CANCEL_ADMIN = 6,
            V2TIM_GROUP_TIPS_TYPE_GROUP_INFO_CHANGE = 7, V2TIM_GROUP_TIPS_TYPE_MEMBER_INFO_CHANGE = 8;
    int type;
    V2TIMGroupMemberInfo opMember;
    List<V2TIMGroupMemberInfo> memberList = new ArrayList<>();
    List<V2TIMGroupChangeInfo> groupChangeInfoList = new ArrayList<>();
    List<V2TIMGroupMemberChangeInfo> memberChangeInfoList = new ArrayList<>();

    public int getType() { return type; }
    public V2TIMGroupMemberInfo getOpMember() { return opMember; }
    public List<V2TIMGroupMemberInfo> getMemberList() { return memberList; }
    public List<V2TIMGroupChangeInfo> getGroupChangeInfoList() { return groupChangeInfoList; }
    public List<V2TIMGroupMemberChangeInfo> getMemberChangeInfoList() { return memberChangeInfoList; }
}
