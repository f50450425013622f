/*
 * Chrome client that stores the view and callback of a full-screen custom view while it is shown
 * and releases them shortly after it is hidden. It also adjusts the page's video elements once
 * loading passes 80 percent. onHideCustomView acts only if a view was stored, and clears both
 * references on the main thread after a 100 ms delay.
 */
package com.talvatec.live.model

import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

class SafeWebChromeClient : WebChromeClient() {
    private var mCustomView: View? = null
    private var mCustomViewCallback: CustomViewCallback? = null
    
    companion object {
        private const val TAG = "SafeWebChromeClient"
    }
    
    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        super.onShowCustomView(view, callback)
        // 处理全屏视频显示
        mCustomView = view
        mCustomViewCallback = callback
        // 设置全屏显示逻辑
        handleFullscreenVideo(true)
    }
    
    override fun onHideCustomView() {
        super.onHideCustomView()
        // 清理全屏状态
        if (mCustomView != null) {
            // 延迟100毫秒后清理
            Handler(Looper.getMainLooper()).postDelayed({
                // The callback is notified before both references are dropped; a second hide
                // within the delay posts another cleanup that then finds them null.
                mCustomViewCallback?.onCustomViewHidden()
                mCustomView = null
                mCustomViewCallback = null
                // 恢复正常显示
                handleFullscreenVideo(false)
            }, 100)
        }
    }
    
    private fun handleFullscreenVideo(fullscreen: Boolean) {
        // 目前为空实现
    }
    
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Fires on every progress report above 80, e.g. at 85 and again at 100, so the script can
        // run several times per load; each run moves any video buffered more than 30 s ahead to 10
        // s before its buffer end, e.g. position 5 with buffer end 50 jumps to 40.
        if (newProgress > 80) {
            // 加载进度超过80时优化视频资源
            optimizeVideoResources(view)
        }
    }
    
    /**
     * 优化视频资源
     */
    private fun optimizeVideoResources(view: WebView) {
        // 注入JS代码优化视频播放，控制预加载
        view.evaluateJavascript("(function() {" +
                "var videos = document.querySelectorAll('video');" +
                "videos.forEach(function(video) {" +
                "video.preload = 'metadata';" + // 仅预加载元数据
                "video.autoplay = false;" + // 禁止自动播放
                "if (video.buffered && video.buffered.length > 0) {" + // 缓冲领先过多时跳转播放位置
                "var end = video.buffered.end(video.buffered.length - 1);" +
                "if (end - video.currentTime > 30) {" + // 缓冲超过30秒
                "video.currentTime = end - 10;" + // 保留10秒缓冲
                "}" +
                "}" +
                "});" +
                "console.log('视频资源优化完成，找到 ' + videos.length + ' 个视频');" +
                "})();", null)
    }
}
