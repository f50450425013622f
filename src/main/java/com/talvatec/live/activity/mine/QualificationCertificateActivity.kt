/*
 * Shows shop qualification certificates as HTML in a WebView. The toolbar is made the action bar
 * with an up arrow, and onOptionsItemSelected handles that arrow by finishing the screen. initData
 * asks NetworkManager for the qualification HTML. On success the string is rendered in the
 * WebView. On error it is logged and shown as a short toast. Both outcomes are applied on the UI
 * thread.
 */
package com.talvatec.live.activity.mine

import android.util.Log
import android.view.MenuItem
import android.webkit.WebSettings
import android.widget.Toast
import com.talvatec.live.R
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.databinding.ActivityQualificationCertificateBinding
import com.talvatec.live.network.NetworkManager
import com.talvatec.live.util.getMaterialToolbar

/**
 * 资质证书页面
 * 使用WebView显示资质证书信息
 */
class QualificationCertificateActivity : BaseActivity<ActivityQualificationCertificateBinding>() {

    
    companion object {
        private const val TAG = "QualificationCert"
    }



    override fun getLayoutRes(): Int {
        return R.layout.activity_qualification_certificate
    }

    override fun initView() {
        setupToolbar()
        setupWebView()
    }
    
    override fun initData() {
        loadCertificateInfo()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding!!.toolbar.getMaterialToolbar())
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = "资质证书"
        }
    }
    
    private fun setupWebView() {
        binding!!.tvCertificateInfo.settings.apply {
            javaScriptEnabled = true
            loadsImagesAutomatically = true
            blockNetworkImage = false
            domStorageEnabled = true
            allowFileAccess = true
            allowContentAccess = true
            cacheMode = WebSettings.LOAD_DEFAULT
        }
    }
    
    private fun loadCertificateInfo() {
        NetworkManager.getInstance(this).getShopQualification(object : NetworkManager.ShopQualificationCallback {
            override fun onSuccess(qualification: String) {
                // runOnUiThread runs the block at once when already on the main thread and
                // otherwise posts it there, which the WebView requires. With a null base URL the
                // HTML loads as about:blank, so relative links or image paths inside it do not
                // resolve against any server.
                runOnUiThread {
                    // WebView显示
                    binding!!.tvCertificateInfo.loadDataWithBaseURL(
                        null,
                        qualification,
                        "text/html",
                        "UTF-8",
                        null
                    )
                }
            }
            
            override fun onError(error: String) {
                Log.e(TAG, "getShopQualification failed: $error")
                runOnUiThread {
                    // The toast shows the error text exactly as NetworkManager passes it.
                    Toast.makeText(this@QualificationCertificateActivity, error, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                // This return leaves the function directly, so the when expression's value is
                // never used for this branch.
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
