/*
 * Creates and registers its own WeChat API instance for each helper, using the app ID from
 * APPUtils, then offers checks and an authorization request. performWeChatLogin runs the installed
 * check, then the supported check, then sends a SendAuth request with the userinfo scope and the
 * caller's state. It shows a Toast at each point where it stops and when the send fails. setAppId
 * swaps in the instance held by WeChatManager, so afterwards both share one API object.
 */
package com.talvatec.live.utils

import android.content.Context
import android.widget.Toast
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WeChatLoginHelper(context: Context) {
    companion object {
        private const val TAG = "WeChatLoginHelper"
    }
    
    /**
     * Stays null when creation throws in initWeChatAPI, and every check then returns false.
     */
    private var wxAPI: IWXAPI? = null
    private val appContext: Context
    private val weChatAppId: String
    
    init {
        appContext = context.applicationContext
        weChatAppId = APPUtils.WECHAT_APP_ID
        initWeChatAPI()
    }
    
    /**
     * 初始化微信API
     */
    private fun initWeChatAPI() {
        try {
            // 创建微信API实例
            wxAPI = WXAPIFactory.createWXAPI(appContext, weChatAppId, true)

            // 注册微信
            wxAPI?.registerApp(weChatAppId)
            
        } catch (e: Exception) {
            // A failure here only shows a Toast; if creation succeeded but registration threw,
            // wxAPI keeps the created instance.
            Toast.makeText(appContext, "微信登录初始化失败", Toast.LENGTH_SHORT).show()
        }
    }
    
    /**
     * 检查微信是否已安装
     */
    fun isWeChatInstalled(): Boolean {
        // The check shows a Toast when WeChat is missing, so even a silent status query displays
        // that message.
        return if (wxAPI == null) {
            false
        } else {
            val isInstalled = wxAPI!!.isWXAppInstalled
            if (!isInstalled) {
                Toast.makeText(appContext, "请先安装微信客户端", Toast.LENGTH_SHORT).show()
            }
            isInstalled
        }
    }
    
    /**
     * 检查微信是否可用，不可用时提示升级
     */
    fun isWeChatSupported(): Boolean {
        return if (wxAPI == null) {
            false
        } else {
            // Decides by the same installed flag as isWeChatInstalled, only showing a different
            // message when it is false.
            val isSupported = wxAPI!!.isWXAppInstalled
            if (!isSupported) {
                Toast.makeText(appContext, "请升级微信客户端", Toast.LENGTH_SHORT).show()
            }
            isSupported
        }
    }
    
    /**
     * 执行微信登录
     * @param state 自定义状态码
     */
    fun performWeChatLogin(state: String) {
        // 检查是否已安装微信
        if (!isWeChatInstalled()) {
            return
        }
        
        // 检查版本支持
        if (!isWeChatSupported()) {
            Toast.makeText(appContext, "请升级微信客户端", Toast.LENGTH_SHORT).show()
            return
        }
        
        // 创建授权请求
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"  // 获取用户基本信息
            // The state string comes back in the authorization response, letting the receiver
            // match it to this request.
            this.state = state  // 自定义状态码
        }
        
        // 发送微信授权请求
        val success = wxAPI?.sendReq(req) ?: false
        // A false result from sendReq, or a null wxAPI, shows the failure Toast.
        if (!success) {
            Toast.makeText(appContext, "微信登录请求发送失败", Toast.LENGTH_SHORT).show()
        }
    }
    
    /**
     * 获取微信API实例
     */
    fun getWXAPI(): IWXAPI? {
        return wxAPI
    }
    
    /**
     * 设置微信AppID
     */
    fun setAppId(appId: String) {
        // 改用WeChatManager的实例并重新注册
        wxAPI?.unregisterApp()
        // If WeChatManager was never initialised this is null, and every later check returns
        // false; weChatAppId is not changed by this call.
        wxAPI = WeChatManager.getInstance().getWxApi()
        wxAPI?.registerApp(appId)
    }
}
