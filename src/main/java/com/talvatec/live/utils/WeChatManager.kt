/*
 * Holds one shared WeChat API instance for the process; init creates and registers it, and
 * getWxApi hands it out, including to WeChatLoginHelper.setAppId. Until init runs, the query and
 * send methods return false or 0. release unregisters the API and clears the singleton, so the
 * next getInstance builds a fresh, uninitialised manager.
 */
package com.talvatec.live.utils

import android.content.Context
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WeChatManager private constructor() {
    companion object {
        private const val TAG = "WeChatManager"
        
        @Volatile
        private var instance: WeChatManager? = null
        
        @JvmStatic
        fun getInstance(): WeChatManager {
            // Double-checked locking: the @Volatile read skips the lock once the instance exists,
            // and the second check inside the lock stops two threads from both creating one.
            return instance ?: synchronized(this) {
                instance ?: WeChatManager().also { instance = it }
            }
        }
    }
    
    private var wxApi: IWXAPI? = null
    private var appContext: Context? = null
    private var appId: String? = null
    private var isRegistered = false
    
    /**
     * 获取微信API实例
     */
    fun getWxApi(): IWXAPI? {
        return wxApi
    }
    
    /**
     * 获取微信支持API版本
     */
    fun getWXAppSupportAPI(): Int {
        return try {
            // A missing API and a thrown exception both map to 0.
            wxApi?.wxAppSupportAPI ?: 0
        } catch (e: Exception) {
            0
        }
    }
    
    /**
     * 初始化微信SDK
     * @param context 应用上下文
     * @param appId 微信开放平台申请的AppID
     */
    fun init(context: Context, appId: String) {
        // A repeat call after a successful registration does nothing, even with a different appId;
        // after a failed registration, the API is created again.
        if (wxApi != null && isRegistered) {
            return
        }

        appContext = context.applicationContext
        this.appId = appId
        
        // 创建微信API实例
        wxApi = WXAPIFactory.createWXAPI(appContext, appId, true)
        
        // 注册到微信
        isRegistered = wxApi?.registerApp(appId) ?: false
    }
    
    /**
     * 检查微信是否可用
     */
    val isWeChatAvailable: Boolean
        get() {
            if (wxApi == null) {
                return false
            }

            val isWeChatInstalled = wxApi?.isWXAppInstalled ?: false
            val supportsAPI = wxApi?.wxAppSupportAPI ?: 0

            // Both conditions are needed: an installed app that reports API level 0 counts as
            // unavailable.
            return isWeChatInstalled && supportsAPI > 0
        }
    
    /**
     * 发送微信请求
     */
    fun sendRequest(req: BaseReq): Boolean {
        if (wxApi == null) {
            return false
        }

        // Returns false when no API exists, otherwise whatever sendReq reports.
        return wxApi?.sendReq(req) ?: false
    }

    /**
     * 发送微信响应
     */
    fun sendResponse(resp: BaseResp): Boolean {
        if (wxApi == null) {
            return false
        }

        return wxApi?.sendResp(resp) ?: false
    }
    
    /**
     * 释放资源
     */
    fun release() {
        wxApi?.unregisterApp()
        wxApi = null
        isRegistered = false
        // Callers that still hold the old manager keep an object with a null API, so their sends
        // return false.
        instance = null
    }
}
