/*
 * Callback for a JVerify initialization retry. Codes 0 and 8000 both trigger LoginActivity's
 * phone-number preload, and any other code does nothing.
 */
package com.talvatec.live.activity.mine

import cn.jiguang.verifysdk.api.RequestCallback

/**
 * JVerify 初始化重试的结果处理，成功时预取手机号
 */
class PushInitPrivacyRetryCallback(private val activity: LoginActivity) :
    RequestCallback<String> {
    override fun onResult(code: Int, result: String?) {
        if (code == 0 || code == 8000) {
            activity.preloadPhoneNumber()
        }
    }
}
