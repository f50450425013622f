/*
 * Subclass of the verify SDK's AuthPageEventListener that receives one-key login page events.
 */
package com.talvatec.live.activity.mine

import cn.jiguang.verifysdk.api.AuthPageEventListener

/**
 * 一键登录页面事件监听器
 */
class PerformOneKeyLoginListener : AuthPageEventListener() {
    override fun onEvent(cmd: Int, data: String?) {
    }
}
