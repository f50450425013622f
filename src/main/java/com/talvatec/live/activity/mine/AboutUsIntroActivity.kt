/*
 * Shows an introduction page whose HTML comes from the network. initView sets up the toolbar and
 * configures the WebView, and then initData asks NetworkManager for the introduction. On success
 * the HTML is loaded into the WebView. On error a short toast appears and the WebView stays empty.
 */
package com.talvatec.live.activity.mine

import android.widget.Toast
import com.talvatec.live.R
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.databinding.ActivityAboutDetailBinding
import com.talvatec.live.network.NetworkManager
import com.talvatec.live.util.getMaterialToolbar

class AboutUsIntroActivity : BaseActivity<ActivityAboutDetailBinding>() {
    companion object {
        private const val TAG = "AboutUsIntro"
    }

    override fun getLayoutRes(): Int = R.layout.activity_about_detail

    override fun initView() {
        setupToolbar()
        // JavaScript and DOM storage are turned on so the fetched HTML can run its scripts and use
        // web storage, while file and content URL access are turned off.
        binding!!.webView.settings.apply {
            javaScriptEnabled = true
            loadsImagesAutomatically = true
            blockNetworkImage = false
            domStorageEnabled = true
            allowFileAccess = false
            allowContentAccess = false
            cacheMode = android.webkit.WebSettings.LOAD_DEFAULT
        }
    }

    override fun initData() {
        loadIntro()
    }

    private fun setupToolbar() {
        val toolbar = binding!!.toolbar
        setSupportActionBar(toolbar.getMaterialToolbar())
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = getString(R.string.app_name)
        }
        binding!!.toolbar.getMaterialToolbar().setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun loadIntro() {
        val networkManager = NetworkManager.getInstance(this)
        networkManager.getShopIntroduction(object : NetworkManager.ShopIntroductionCallback {
            override fun onSuccess(introduction: String) {
                runOnUiThread {
                    // With a null base URL the HTML is loaded as plain data, so relative links or
                    // image paths in it have no origin to resolve against. runOnUiThread is used
                    // because the WebView may only be touched on the main thread.
                    binding!!.webView.loadDataWithBaseURL(null, introduction, "text/html", "UTF-8", null)
                }
            }

            override fun onError(error: String) {
                runOnUiThread {
                    Toast.makeText(this@AboutUsIntroActivity, "获取简介失败", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }
}
