/*
 * Shows the privacy policy in a WebView. The toolbar becomes the action bar, and its up arrow
 * routes to the back dispatcher. initView configures the WebView settings, and initData loads the
 * policy URL read from the cached API config.
 */
package com.talvatec.live.activity.mine

import android.webkit.WebSettings
import com.talvatec.live.R
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.databinding.ActivityAboutDetailBinding
import com.talvatec.live.util.getMaterialToolbar

/**
 * 隐私政策页面
 */
class PrivacyPolicyActivity : BaseActivity<ActivityAboutDetailBinding>() {

    override fun getLayoutRes(): Int = R.layout.activity_about_detail

    override fun initView() {
        setupToolbar()
        initWebView()
    }

    override fun initData() {
        loadPrivacy()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding!!.toolbar.getMaterialToolbar())
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = "隐私政策"
        }
        binding!!.toolbar.getMaterialToolbar().setNavigationOnClickListener {
            // Going through the dispatcher lets any registered back callbacks run before the
            // default finish.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun initWebView() {
        binding!!.webView.settings.apply {
            javaScriptEnabled = true
            loadsImagesAutomatically = true
            blockNetworkImage = false
            domStorageEnabled = true
            allowFileAccess = true
            allowContentAccess = true
            cacheMode = WebSettings.LOAD_DEFAULT
        }
    }

    private fun loadPrivacy() {
        // The URL is taken from the config already cached, not fetched here, so whatever value is
        // cached when the screen opens is what loads.
        val privacyUrl = AppCacheManager.getInstance(this).apiConfig.privacyPolicy
        binding!!.webView.loadUrl(privacyUrl)
    }
}
