/*
 * Settings screen that opens compliance pages in HtmlContentActivity, starts account deletion, and
 * logs out after confirmation. Compliance links are read from the cached API config at click time,
 * and a blank link produces a toast instead of navigation. Logout clears all cached data and
 * replaces the whole task with the login screen.
 */
package com.talvatec.live.activity.mine

import android.content.Intent
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.talvatec.live.R
import com.talvatec.live.activity.home.HtmlContentActivity
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.databinding.ActivitySettingsBinding
import com.talvatec.live.util.getMaterialToolbar

/**
 * 系统设置页面
 */
class SettingsActivity : BaseActivity<ActivitySettingsBinding>() {

    override fun getLayoutRes(): Int = R.layout.activity_settings

    override fun initView() {
        setupToolbar()
        setupClickListeners()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding!!.toolbar.getMaterialToolbar())
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = "系统设置"
        }
        
        binding!!.toolbar.getMaterialToolbar().setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun setupClickListeners() {
        binding!!.itemPrivacyInfoList.setOnClickListener {
            val title = getString(R.string.settings_privacy_info_list)
            // The config is read on each click, not once at setup, so a link cached after this
            // screen opened is still picked up.
            val url = AppCacheManager.getInstance(this).apiConfig.privacyInfoList
            openCompliancePage(title, url)
        }

        binding!!.itemSdkSharingList.setOnClickListener {
            val title = getString(R.string.settings_sdk_sharing_list)
            val url = AppCacheManager.getInstance(this).apiConfig.sdkSharingList
            openCompliancePage(title, url)
        }

        binding!!.itemPointsUserRightsRules.setOnClickListener {
            val title = getString(R.string.settings_points_user_rights_rules)
            val url = AppCacheManager.getInstance(this).apiConfig.pointsUserRightsRules
            // Only this page is opened with the toolbar hidden; the other two use the default of
            // false.
            openCompliancePage(title, url, hideToolbar = true)
        }

        binding!!.btnLogout.setOnClickListener {
            // Logout runs only from the positive button; the negative button has no listener and
            // just dismisses the dialog.
            AlertDialog.Builder(this)
                .setTitle("退出登录")
                .setMessage("确定要退出登录吗？")
                .setPositiveButton("确定") { _, _ ->
                    logout()
                }
                .setNegativeButton("取消", null)
                .show()
        }

        binding!!.btnDeluser.setOnClickListener {
            startActivity(Intent(this, DelUserActivity::class.java))
        }
    }
    
    /**
     * 打开合规内容页面，链接为空时提示未配置
     */
    private fun openCompliancePage(title: String, url: String, hideToolbar: Boolean = false) {
        // Blank covers both empty and whitespace-only links, which end here with a toast.
        if (url.isBlank()) {
            Toast.makeText(this, R.string.compliance_link_not_configured, Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent(this, HtmlContentActivity::class.java).apply {
            // HtmlContentActivity has to read these same extra keys; renaming one here alone means
            // that value is no longer found there.
            putExtra("extra_title", title)
            putExtra("extra_url", url)
            putExtra("extra_hide_toolbar", hideToolbar)
        }
        startActivity(intent)
    }

    private fun logout() {
        // 清除用户缓存
        AppCacheManager.getInstance(this).clearAllCache()
        
        Toast.makeText(this, "已退出登录", Toast.LENGTH_SHORT).show()
        
        // 跳转到登录页面，清除所有 Activity 栈
        val intent = Intent(this, LoginActivity::class.java).apply {
            // CLEAR_TASK, which needs NEW_TASK alongside it, removes every activity in the current
            // task, so back from the login screen cannot return to a signed-in page.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        finish()
    }

    override fun initData() {
        // 暂无数据需要初始化
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        // Adds a slide-in-left, slide-out-right transition after the default back handling
        // finishes this activity.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }
}
