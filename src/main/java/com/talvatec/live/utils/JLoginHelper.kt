/*
 * Wraps the verification SDK's one-tap login. Construction immediately starts a pre-login, and
 * getLoginToken opens the authorization page and records the resulting token in loginToken. The
 * finishPrelogin flag is shared by the two calls: preloadPhoneNumber clears it while a pre-login
 * is outstanding and its callback sets it back, so getLoginToken returns without doing anything
 * during that window.
 */
package com.talvatec.live.utils

import android.content.Context
import android.util.Log
import android.widget.Toast
import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig

class JLoginHelper(context: Context) {
    /**
     * Only the application context is kept, so the helper does not hold on to an activity.
     */
    private val context: Context = context.applicationContext
    private var loginToken: String? = null
    /**
     * True means no pre-login is in progress. It starts as true so getLoginToken still works when
     * preloading exits early.
     */
    private var finishPrelogin: Boolean = true

    companion object {
        private const val TAG = "JLoginHelper"
    }
    init {
        preloadPhoneNumber()
    }
    private fun setUIConfig() {
        // 设置一键登录授权页的UI配置
        val mPortraitConfig = JVerifyUIConfig.Builder()
            .setAuthBGImgPath("main_bg")
            .setNumberSize(24)
            .setPrivacyState(true )
            .build()
        JVerificationInterface.setCustomUIWithConfig(mPortraitConfig)

    }

    fun getLoginToken() {
        if (!finishPrelogin) return
        setUIConfig()

        JVerificationInterface.loginAuth(context,true,
            { code, message, operator, _ ->
                Log.d(TAG, "一键登录结束: code=$code, operator=$operator")
                // Only code 6000 stores the message as the token. Any other code sets an empty
                // string rather than null.
                if(code == 6000) {
                    loginToken = message
                }else {
                    Toast.makeText(context, "一键登录失败", Toast.LENGTH_LONG).show()
                    loginToken = ""
                }
            }, object : AuthPageEventListener() {
                override fun onEvent(cmd: Int, msg: String?) {
                    Log.d(TAG, "一键登录页面事件: cmd=$cmd")
                }
            })
    }
    /**
     * 预取号
     */
    fun preloadPhoneNumber() {
        // 检查是否支持预登录
        val enable = JVerificationInterface.checkVerifyEnable(context)
        Log.d(TAG, "一键登录支持状态: $enable")

        if (!enable) {
            Toast.makeText(context, "当前环境不支持一键登录", Toast.LENGTH_SHORT).show()
            return
        }

        if (JVerificationInterface.isInitSuccess()) {
            finishPrelogin = false
            JVerificationInterface.preLogin(context, 5000) { code, _, _ ->
                Log.d(TAG, "预取号结束: code=$code")
                // The callback restores the flag for any result code, so a failed pre-login still
                // allows getLoginToken to run.
                finishPrelogin = true
            }
        } else {
            Toast.makeText(context, "极光SDK未初始化成功...", Toast.LENGTH_SHORT).show()
        }
    }
}
