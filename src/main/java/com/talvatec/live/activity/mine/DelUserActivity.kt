/*
 * Shows the account-deletion web page in a WebView and reacts to messages the page sends back.
 * initData builds the page URL from the cached token and the fetched API config. initView wires
 * the toolbar, back handling, WebView settings, client and bridge object. After each successful
 * page load, the client injects a WebViewJavascriptBridge shim whose callHandler forwards to
 * JsAndroidBridge and then to processJSBridgeMessage. The client callbacks share the loadFailed
 * flag: errors set it, page start clears it, and page finish reads it.
 */
package com.talvatec.live.activity.mine

import android.content.Intent
import android.graphics.Bitmap
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.activity.OnBackPressedCallback

import com.talvatec.live.R
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.databinding.ActivityDelUserBinding
import com.talvatec.live.util.ToastUtil
import com.talvatec.live.util.materialToolbar
import com.talvatec.live.utils.H5PageNavigator

import org.json.JSONException
import org.json.JSONObject

/**
 * 注销账号
 */
class DelUserActivity : BaseActivity<ActivityDelUserBinding>() {

    companion object {
        private const val TAG = "DelUserActivity"
    }

    /**
     * Nullable so that callbacks arriving after onDestroy, such as the config fetch, pass through
     * the safe calls without touching a destroyed WebView.
     */
    private var webView: WebView? = null
    /**
     * Read in onPageFinished to choose between the error page and bridge injection; reset in
     * onPageStarted so each navigation is judged only on its own errors.
     */
    private var loadFailed = false

    override fun getLayoutRes(): Int = R.layout.activity_del_user

    override fun initData() {
        val cache = AppCacheManager.getInstance(this)
        val token = cache.getToken().trim()
        // A blank or whitespace-only token skips the config fetch and goes straight to the local
        // error page.
        if (token.isEmpty()) {
            showLoadErrorPage()
            return
        }
        cache.fetchApiConfig("") { config ->
            val url = H5PageNavigator.buildUrl(
                config, H5PageNavigator.Page.DELETE_ACCOUNT, token
            )
            // The load is posted to the main thread because WebView methods must be called from
            // the UI thread.
            runOnUiThread { webView?.loadUrl(url) }
        }
    }

    override fun initView() {
        webView = binding!!.webviewDeluser
        setupToolbar()
        setupBackPress()
        configureWebView()
        webView!!.webViewClient = createWebViewClient()
        setupJavaScriptInterface()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding!!.toolbar.materialToolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            title = getString(R.string.h5_title_delete_account)
        }
        // Routing the navigation icon through the dispatcher gives it the same history-first
        // behaviour as the system back key.
        binding!!.toolbar.materialToolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun setupBackPress() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when {
                    // Back first walks the WebView history and only finishes the activity when
                    // there is no earlier page.
                    webView?.canGoBack() == true -> webView?.goBack()
                    else -> finish()
                }
            }
        })
    }

    private fun configureWebView() {
        webView!!.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            defaultTextEncodingName = "utf-8"
            allowFileAccess = false
            allowContentAccess = false
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
    }

    private fun createWebViewClient(): WebViewClient = object : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Clearing the flag here also covers the error page's own load, so that page finishing
            // does not trigger another error page.
            loadFailed = false
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView, url: String) {
            if (loadFailed) {
                showLoadErrorPage()
            } else {
                injectCommunicationSupport(view)
            }
            super.onPageFinished(view, url)
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            // Failures of sub-resources such as images or scripts are ignored; only the top-level
            // document marks the load as failed.
            if (request.isForMainFrame) {
                loadFailed = true
            }
            super.onReceivedError(view, request, error)
        }

        @Deprecated("Deprecated in Java")
        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            // This older callback has no main-frame information, so any error it reports marks the
            // load as failed.
            loadFailed = true
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        // 仅允许在 WebView 内打开 http/https 链接
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            val url = request.url?.toString().orEmpty()
            // Returning true cancels the navigation. http and https links load in this WebView,
            // while every other scheme, such as tel:123, is dropped.
            return !url.startsWith("http://") && !url.startsWith("https://")
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return !url.startsWith("http://") && !url.startsWith("https://")
        }
    }

    // 注入 WebViewJavascriptBridge 兼容层，将调用转发给 JSAndroidBridge
    private fun injectCommunicationSupport(view: WebView) {
        // The shim is created only when the page has not defined WebViewJavascriptBridge itself.
        // callHandler turns null or undefined into '{}', objects into JSON and anything else into
        // String(data), so the native side always receives a string; responseCallback is never
        // invoked.
        val script = """
            (function() {
              try {
                if (typeof WebViewJavascriptBridge === 'undefined') {
                  window.WebViewJavascriptBridge = {
                    callHandler: function(handlerName, data, responseCallback) {
                      if (window.JSAndroidBridge && window.JSAndroidBridge.handleJSBridgeMessage) {
                        var dataStr = (data === undefined || data === null) ? '{}' :
                          (typeof data === 'object' ? JSON.stringify(data) : String(data));
                        window.JSAndroidBridge.handleJSBridgeMessage(handlerName, dataStr);
                      }
                    },
                    registerHandler: function(handlerName, callback) {
                      console.log('Register handler: ' + handlerName);
                    }
                  };
                }
              } catch (e) { console.log('bridge inject error: ' + e); }
            })();
        """.trimIndent()
        view.evaluateJavascript(script, null)
    }

    private fun setupJavaScriptInterface() {
        // The name must match window.JSAndroidBridge in the injected script.
        webView!!.addJavascriptInterface(JsAndroidBridge(), "JSAndroidBridge")
    }

    inner class JsAndroidBridge {
        @JavascriptInterface
        fun handleJSBridgeMessage(handlerName: String, data: String) {
            processJSBridgeMessage(handlerName, data)
        }
    }

    private fun processJSBridgeMessage(handlerName: String, data: String) {
        // closePage and deleteSuccess ignore data; other handlers have blank data treated as {}.
        // Only showToast acts: {"message":"ok"} shows "ok", while a missing or empty message shows
        // nothing. Unknown handlers and malformed JSON are silently ignored.
        when (handlerName) {
            "closePage" -> runOnUiThread { finish() }
            "deleteSuccess" -> runOnUiThread { onAccountDeleted() }
            else -> {
                try {
                    val obj = if (data.isNullOrBlank()) JSONObject() else JSONObject(data)
                    when (handlerName) {
                        "showToast" -> obj.optString("message").takeIf { it.isNotEmpty() }
                            ?.let { ToastUtil.info(this, it) }
                    }
                } catch (e: JSONException) {
                    // 数据格式错误时忽略
                }
            }
        }
    }

    private fun onAccountDeleted() {
        AppCacheManager.getInstance(this).clearAllCache()
        Toast.makeText(this, "账号已注销", Toast.LENGTH_SHORT).show()
        val intent = Intent(this, LoginActivity::class.java).apply {
            // CLEAR_TASK with NEW_TASK removes every activity in the task, so pressing back on the
            // login screen cannot return into signed-in screens.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        finish()
    }

    private fun showLoadErrorPage() {
        ToastUtil.info(this, getString(R.string.h5_load_failed))
        // Inline HTML with a null base URL needs no network, so the message still shows when the
        // server is unreachable.
        webView?.loadDataWithBaseURL(
            null,
            "<html><body style='text-align:center;padding-top:48px;font-family:sans-serif;color:#666;'>" +
                "<h3>${getString(R.string.h5_load_failed)}</h3></body></html>",
            "text/html", "UTF-8", null
        )
    }

    override fun onDestroy() {
        webView?.destroy()
        webView = null
        super.onDestroy()
    }
}
