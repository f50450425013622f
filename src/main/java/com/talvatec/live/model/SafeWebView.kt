/*
 * WebView subclass that applies one fixed set of settings and its own clients in both
 * constructors, and turns destroy into a guarded, delayed teardown. The first destroy call stops
 * loading and swaps in default clients. After 500 ms on the main thread, it blanks the page,
 * clears cache and history and detaches from its parent, swallowing errors so the real destroy
 * still runs at the end.
 */
package com.talvatec.live.model

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

class SafeWebView : WebView {
    private var isDestroyed = false
    
    companion object {
        private const val TAG = "SafeWebView"
    }
    
    constructor(context: Context) : super(context) {
        setupWebView()
    }
    
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupWebView()
    }
    
    private fun setupWebView() {
        // 基本设置
        settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
            // Lets media start without a tap; the setLayerType call inside this apply block
            // resolves to the WebView itself, since WebSettings has no such method.
            mediaPlaybackRequiresUserGesture = false
            // 启用硬件加速
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            // 兼容模式下允许部分混合内容
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        
        // 设置WebViewClient和WebChromeClient
        webViewClient = SafeWebViewClient()
        webChromeClient = SafeWebChromeClient()
    }
    
    override fun destroy() {
        // 安全销毁WebView
        cleanupBeforeDestroy()
    }
    
    private fun cleanupBeforeDestroy() {
        // Repeated destroy calls skip this cleanup, and super.destroy runs once, after it.
        if (isDestroyed) return
        
        isDestroyed = true
        
        // 停止加载
        stopLoading()
        
        // 清理监听器
        webViewClient = WebViewClient()
        // Default clients replace the custom ones at once, so callbacks arriving during the 500 ms
        // wait reach these instead.
        webChromeClient = WebChromeClient()
        
        // 延迟500毫秒后释放资源
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                // 加载空页面释放资源
                loadUrl("about:blank")
                // 清除缓存
                clearCache(true)
                // 清除历史记录
                clearHistory()
                // 从父视图中移除
                (parent as? ViewGroup)?.removeView(this)
            } catch (e: Exception) {
                // 忽略清理过程中的异常
            }
            super.destroy()
        }, 500)
    }
}
