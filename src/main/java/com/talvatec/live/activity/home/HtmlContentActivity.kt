/*
 * Shows a web page in a WebView, loaded either from a URL or from an HTML string passed in the
 * launching Intent, with a local error page as the fallback. initView reads the extras and sets up
 * back handling and either the toolbar or a JavaScript close bridge. It then applies the WebView
 * settings, attaches a chrome client that hands permission and file-chooser requests to the
 * helper, and attaches a navigation client before starting the load. The navigation client records
 * main-frame failures in loadFailed and swaps in the error page when loading finishes, while the
 * toolbar title follows each navigation through H5PageNavigator. onDestroy releases the helper and
 * the WebView.
 */
package com.talvatec.live.activity.home

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.talvatec.live.R
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.databinding.ActivityHtmlContentBinding
import com.talvatec.live.util.ToastUtil
import com.talvatec.live.utils.CommonToolbarHelper
import com.talvatec.live.utils.H5PageNavigator
import com.talvatec.live.utils.WebViewFileChooserHelper
import com.google.android.material.appbar.MaterialToolbar

class HtmlContentActivity : BaseActivity<ActivityHtmlContentBinding>() {
    /**
     * Each extra has a current key and a legacy key; initView reads the current key first, so it
     * wins when both are present.
     */
    companion object {
        const val EXTRA_HIDE_TOOLBAR = "extra_hide_toolbar"
        const val EXTRA_HTML_CONTENT = "extra_html_content"
        private const val LEGACY_EXTRA_HTML_CONTENT = "html_content"
        const val EXTRA_TITLE = "extra_title"
        private const val LEGACY_EXTRA_TITLE = "title"
        const val EXTRA_URL = "extra_url"
        private const val LEGACY_EXTRA_URL = "url"
        private const val TAG = "HtmlContentActivity"
    }

    private var webView: WebView? = null
    /**
     * Built together with the activity, so it exists before initView runs; it is released in
     * onDestroy.
     */
    private val fileChooserHelper = WebViewFileChooserHelper(this, TAG)
    private var toolbar: MaterialToolbar? = null
    /**
     * Set by main-frame load errors and cleared at every page start; onPageFinished reads it to
     * decide whether to replace the page with the error page.
     */
    private var loadFailed = false

    override fun getLayoutRes(): Int {
        return R.layout.activity_html_content
    }

    override fun initView() {
        webView = binding!!.webviewContent
        toolbar = binding!!.includedToolbar.toolbar

        val title = intent.getStringExtra(EXTRA_TITLE) ?: intent.getStringExtra(LEGACY_EXTRA_TITLE)
        val htmlContent =
            intent.getStringExtra(EXTRA_HTML_CONTENT) ?: intent.getStringExtra(LEGACY_EXTRA_HTML_CONTENT)
        val url = intent.getStringExtra(EXTRA_URL) ?: intent.getStringExtra(LEGACY_EXTRA_URL)
        val hideToolbar = intent.getBooleanExtra(EXTRA_HIDE_TOOLBAR, false)

        // Back walks through the WebView history first and finishes the activity only when there
        // is no earlier page. The toolbar's navigation click is routed through this same
        // dispatcher.
        onBackPressedDispatcher.addCallback(this, object : androidx.activity.OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (webView?.canGoBack() == true) webView?.goBack() else finish()
            }
        })

        if (hideToolbar) {
            toolbar!!.visibility = View.GONE
            // With the toolbar hidden there is no close button, so page script can close the
            // activity through the object registered as JSAndroidBridge.
            webView!!.addJavascriptInterface(ClosePageBridge(), "JSAndroidBridge")
        } else {
            CommonToolbarHelper.setup(
                this,
                toolbar!!,
                title ?: getString(R.string.h5_content_default_title)
            ) {
                onBackPressedDispatcher.onBackPressed()
            }
        }

        configureWebView()

        webView!!.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest?) {
                fileChooserHelper.onPermissionRequest(request)
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ) = fileChooserHelper.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        }

        webView!!.webViewClient = createWebViewClient()

        // A non-blank URL takes priority. For example, if both a URL and HTML are supplied, only
        // the URL is loaded. If both are null or blank, the error page is shown at once.
        when {
            !url.isNullOrBlank() -> webView!!.loadUrl(url)
            !htmlContent.isNullOrBlank() -> {
                Log.d(TAG, "加载HTML内容，长度: ${htmlContent.length}")
                // Because the base URL is null, the document loads as about:blank rather than
                // under any site origin.
                webView!!.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null)
            }
            else -> showLoadErrorPage()
        }
    }

    override fun initData() {}

    private fun configureWebView() {
        webView!!.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            builtInZoomControls = true
            displayZoomControls = false
            setSupportZoom(true)
            defaultTextEncodingName = "utf-8"
            // File and content URLs are not readable from pages, and http resources are not loaded
            // inside https pages.
            allowFileAccess = false
            allowContentAccess = false
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
    }

    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Clearing the flag here keeps a failure from an earlier page from triggering the
                // error page for a new load.
                loadFailed = false
                updateToolbarTitle(url)
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String) {
                updateToolbarTitle(url)
                // Loading the error page fires onPageStarted, which clears loadFailed, so the
                // error page finishing does not load itself again.
                if (loadFailed) showLoadErrorPage()
                super.onPageFinished(view, url)
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                // Errors from subresources such as images or scripts are ignored, so one missing
                // asset does not replace a page that otherwise loaded.
                if (request.isForMainFrame) {
                    loadFailed = true
                    Log.e(TAG, "页面加载失败: ${error.description}")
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
                // This older callback carries no frame information, so any error it reports sets
                // the flag.
                loadFailed = true
                Log.e(TAG, "页面加载失败(旧API): $description code=$errorCode")
                super.onReceivedError(view, errorCode, description, failingUrl)
            }

            // Only http(s) navigations are loaded; any other scheme is swallowed.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val nextUrl = request.url?.toString().orEmpty()
                // Returning true cancels the navigation. For example, a tel: or mailto: link is
                // dropped and nothing handles it.
                if (!nextUrl.startsWith("http://") && !nextUrl.startsWith("https://")) return true
                // Subframe navigations leave the title unchanged.
                if (request.isForMainFrame) updateToolbarTitle(nextUrl)
                return false
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // This variant has no frame information, so every http(s) navigation updates the
                // title.
                if (!url.startsWith("http://") && !url.startsWith("https://")) return true
                updateToolbarTitle(url)
                return false
            }
        }
    }

    private fun showLoadErrorPage() {
        // The toast and the inline page use the same string resource.
        ToastUtil.info(this, getString(R.string.h5_load_failed))
        webView?.loadDataWithBaseURL(
            null,
            "<html><body style='text-align:center;padding-top:48px;font-family:sans-serif;color:#666;'>" +
                "<h3>${getString(R.string.h5_load_failed)}</h3>" +
                "</body></html>",
            "text/html",
            "UTF-8",
            null
        )
    }

    private fun updateToolbarTitle(url: String?) {
        // When titleForUrl returns null, the current title stays. After onDestroy has cleared the
        // toolbar, this method does nothing.
        val title = H5PageNavigator.titleForUrl(this, url) ?: return
        val toolbar = toolbar ?: return
        toolbar.title = title
        supportActionBar?.title = title
    }

    override fun onDestroy() {
        // The references are cleared after destroy, so later client callbacks find a null toolbar
        // and WebView and do nothing.
        fileChooserHelper.destroy()
        webView?.destroy()
        webView = null
        toolbar = null
        super.onDestroy()
    }

    inner class ClosePageBridge {
        @JavascriptInterface
        fun handleJSBridgeMessage(handlerName: String, data: String) {
            if (handlerName == "closePage") {
                runOnUiThread { finish() }
            }
        }
    }
}
