/*
 * Registers as a simple IM message listener whose four handlers take no action on text or custom
 * data. The two group handlers first return for any group ID other than the one passed in.
 */
package com.talvatec.live.activity.live

import android.annotation.SuppressLint

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.tencent.imsdk.v2.V2TIMUserInfo

class AudienceGroupMessageListener(private val groupId: String) : V2TIMSimpleMsgListener() {
    @SuppressLint("LongLogTag")
    override fun onRecvGroupCustomMessage(
        msgId: String?,
        groupID: String?,
        info: V2TIMGroupMemberInfo?,
        customData: ByteArray?
    ) {
        if (groupID != groupId) {
            return
        }

    }

    /**
     * C2C handlers receive no group ID, so no group filter applies to them.
     */
    override fun onRecvC2CCustomMessage(
        msgId: String?,
        info: V2TIMUserInfo?,
        customData: ByteArray?
    ) {

    }

    override fun onRecvC2CTextMessage(
        msgId: String?,
        info: V2TIMUserInfo?,
        text: String?
    ) {

    }

    override fun onRecvGroupTextMessage(
        msgId: String?,
        groupID: String?,
        info: V2TIMGroupMemberInfo?,
        text: String?
    ) {
        if (groupID != groupId) {
            return
        }

    }

}
