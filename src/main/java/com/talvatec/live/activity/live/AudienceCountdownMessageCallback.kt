/*
 * Implements an IM send-message callback whose success and error handlers both do nothing, so
 * callers get no feedback on the send.
 */
package com.talvatec.live.activity.live

import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * 观众端倒计时消息回调（空实现，仅用于发送消息）
 */
class AudienceCountdownMessageCallback : V2TIMValueCallback<V2TIMMessage> {
    override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
        // 消息发送成功，不需要特殊处理
    }

    override fun onError(code: Int, desc: String?) {

    }
}
