/*
 * WebView client that lets only http and https navigations through and, each time a page starts
 * loading, injects a script that frees video resources. onPageStarted calls the injector, which
 * runs one JavaScript string in the page. The script hooks every video element it finds and
 * watches the DOM for new ones. It clears their sources on pause, end, error and page unload.
 */
package com.talvatec.live.model

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

// 安全的WebView客户端，处理视频内存泄露问题
class SafeWebViewClient : WebViewClient() {
    // 处理URL加载
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url?.toString()
        // 确保URL格式正确
        if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
            return true // 阻止加载非HTTP(S)的URL
        }
        // The base WebViewClient returns false, so http and https URLs load in this same view.
        return super.shouldOverrideUrlLoading(view, request)
    }


    // 页面开始加载
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        // Super runs first. The script is injected at page start rather than on finish, and its
        // observer picks up videos added later.
        super.onPageStarted(view, url, favicon)
        // 注入视频清理脚本
        injectVideoHandlerScript(view)
    }

    // 页面加载完成
    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
    }

    // 注入JS处理视频元素：暂停、结束或出错时清空视频源，并在页面卸载前释放所有视频
    private fun injectVideoHandlerScript(webView: WebView) {
        // Setting src to empty and then calling load() resets the element so its buffer is
        // dropped. handleVideoElements runs once at once and again on every childList mutation
        // anywhere in the document. On beforeunload the script pauses and resets all videos.
        val script = "(function() {" +
                "function handleVideoElements() {" +
                "var videos = document.getElementsByTagName('video');" +
                "console.log('找到 ' + videos.length + ' 个视频元素');" +
                "for (var i = 0; i < videos.length; i++) {" +
                "var video = videos[i];" +
                "video.addEventListener('pause', function() {" +
                "console.log('视频暂停，准备清理缓冲区');" +
                "this.src = '';" +
                "this.load();" +
                "});" +
                "video.addEventListener('ended', function() {" +
                "console.log('视频播放结束，清理资源');" +
                "this.src = '';" +
                "this.load();" +
                "});" +
                "video.addEventListener('error', function(e) {" +
                "console.error('视频错误:', e);" +
                "this.src = '';" +
                "});" +
                "}" +
                "}" +
                "handleVideoElements();" +
                "var observer = new MutationObserver(function(mutations) {" +
                "mutations.forEach(function(mutation) {" +
                "if (mutation.type === 'childList') {" +
                "handleVideoElements();" +
                "}" +
                "});" +
                "});" +
                "observer.observe(document, {" +
                "childList: true," +
                "subtree: true" +
                "});" +
                "window.addEventListener('beforeunload', function() {" +
                "console.log('页面即将卸载，清理视频资源');" +
                "var videos = document.getElementsByTagName('video');" +
                "for (var i = 0; i < videos.length; i++) {" +
                "videos[i].pause();" +
                "videos[i].src = '';" +
                "videos[i].load();" +
                "}" +
                "});" +
                "console.log('视频处理脚本已注入');" +
                "})();"

        // The null callback means the script's result is ignored.
        webView.evaluateJavascript(script, null)
    }
    companion object {
        private const val TAG = "SafeWebViewClient"
    }
}
