/*
 * initView first applies the config gates, and after any finish() call it returns at once. If no
 * gate closes the page, it sets up the WebView, its two clients and back handling. initData then
 * finds a URL: the cached mall URL first, then the user's jdBaseUrl, and failing both an async
 * fetch whose result comes back on the UI thread. Every route ends in load, which appends the
 * token. File chooser and permission requests from the page go to the helper, which is destroyed
 * with the activity.
 */
package com.talvatec.live.activity.home

import android.net.Uri
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import com.talvatec.live.R
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.databinding.ActivityJdWebviewBinding
import com.talvatec.live.util.ToastUtil
import com.talvatec.live.utils.WebViewFileChooserHelper

/**
 * The points mall: the web page at the configured mall URL (App/JDUrl, else the user's jdBaseUrl),
 * signed in with `kk=<token>`. Closed while the config hides the mall, and, when the config says
 * mustBinded, for users without a bound shop.
 */
class JDWebviewActivity : BaseActivity<ActivityJdWebviewBinding>() {
    private val chooser = WebViewFileChooserHelper(this, "JDWebview")
    private val cache by lazy { AppCacheManager.getInstance(this) }

    override fun getLayoutRes(): Int = R.layout.activity_jd_webview

    override fun initView() {
        // After finish() the method returns, so initData sees isFinishing and never loads a page.
        if (cache.apiConfig.hideMall == true) {
            finish()
            return
        }
        // A shopID of 0 counts as having no bound shop.
        if (cache.apiConfig.mustBinded == true && cache.user.shopID == 0) {
            ToastUtil.info(this, getString(R.string.not_binding_market_info))
            finish()
            return
        }
        val b = binding
        b.tvTitle.text = "积分商城"
        b.btnExit.setOnClickListener { finish() }
        b.webviewVideo.settings.javaScriptEnabled = true
        b.webviewVideo.settings.domStorageEnabled = true
        b.webviewVideo.webViewClient = object : WebViewClient() {
            // Hides the loading view once the page loads, and shows the page's title as the
            // subtitle.
            override fun onPageFinished(view: WebView, url: String?) {
                b.loadingView.stopLoading()
                b.loadingView.visibility = View.GONE
                b.tvSub.text = view.title
            }
        }
        b.webviewVideo.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest?) = chooser.onPermissionRequest(request)

            override fun onShowFileChooser(webView: WebView?, callback: ValueCallback<Array<Uri>>?, params: FileChooserParams?) =
                chooser.onShowFileChooser(webView, callback, params)
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back steps through the page history first, and closes the activity only when
                // there is nothing to go back to.
                if (b.webviewVideo.canGoBack()) b.webviewVideo.goBack() else finish()
            }
        })
    }

    override fun initData() {
        // initView may already have called finish(); this check stops a load in that case.
        if (isFinishing) return
        val url = cache.getJDUrl().ifEmpty { cache.user.jdBaseUrl ?: "" }
        // An empty fetched URL still reaches load, which shows the failure toast instead of
        // loading.
        if (url.isNotEmpty()) load(url) else cache.fetchJDUrl { runOnUiThread { load(it) } }
    }

    private fun load(url: String) {
        if (url.isEmpty()) {
            ToastUtil.warning(this, "积分商城地址获取失败")
            return
        }
        binding.loadingView.visibility = View.VISIBLE
        binding.loadingView.startLoading()
        binding.webviewVideo.loadUrl(url + (if ('?' in url) "&" else "?") + "kk=" + Uri.encode(cache.token))
    }

    override fun onDestroy() {
        // The chooser helper is released before the WebView it serves is destroyed.
        chooser.destroy()
        binding.webviewVideo.destroy()
        super.onDestroy()
    }
}
