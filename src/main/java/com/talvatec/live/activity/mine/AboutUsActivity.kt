/*
 * Shows the about screen: a toolbar with a back arrow, a circular logo, the app name and a version
 * label, footer lines taken from the cached API configuration, and two list entries that open the
 * intro and privacy policy screens. initView does all of this through setupToolbar and then
 * bindViewsAndData, and initData does nothing. Every view is reached through binding!!, so a null
 * binding at that point throws.
 */
package com.talvatec.live.activity.mine

import android.content.Intent
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talvatec.live.R
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.databinding.ActivityAboutUsBinding
import com.talvatec.live.util.getMaterialToolbar

class AboutUsActivity : BaseActivity<ActivityAboutUsBinding>() {

    override fun getLayoutRes(): Int = R.layout.activity_about_us

    override fun initView() {
        setupToolbar()
        bindViewsAndData()
    }

    override fun initData() {
    }

    private fun setupToolbar() {
        val toolbar = binding!!.toolbar
        setSupportActionBar(toolbar.getMaterialToolbar())
        
        // 设置标题和返回按钮
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = getString(R.string.app_about_title)
        }
        
        // 设置返回按钮点击事件
        binding!!.toolbar.getMaterialToolbar().setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun bindViewsAndData() {
        // 异步加载 Logo（项目使用 Glide）
        Glide.with(this)
            .load(R.mipmap.jingcheng)
            .circleCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding!!.ivLogo)

        // 显示 app 名称和版本
        val appName = getString(R.string.app_name)
        // The fixed version text is placed into the app_about_version_format resource, so the
        // label shows whatever that format wraps around 1.0.2.
        val versionName = "1.0.2"
        binding!!.tvAppName.text = appName
        binding!!.tvVersion.text = getString(R.string.app_about_version_format, versionName)

        // 读取页脚 icp 与 literature，非空白则显示
        val cache = AppCacheManager.getInstance(this)
        val apiConfig = cache.getApiConfig()
        val icp = apiConfig.icp
        val audio = apiConfig.literature
        binding!!.tvFooterIcp.text = icp
        binding!!.tvFooterSecurity.text = audio
        // A footer line is set to GONE when its value is blank, so whitespace-only text takes no
        // layout space instead of leaving an empty gap.
        binding!!.tvFooterIcp.visibility = if (icp.isBlank()) View.GONE else View.VISIBLE
        binding!!.tvFooterSecurity.visibility = if (audio.isBlank()) View.GONE else View.VISIBLE

        // 列表项点击跳转
        binding!!.itemIntro.setOnClickListener {
            startActivity(Intent(this, AboutUsIntroActivity::class.java))
        }
        binding!!.itemPrivacy.setOnClickListener {
            startActivity(Intent(this, PrivacyPolicyActivity::class.java))
        }
    }
}
