package com.talvatec.live.activity.mine

import com.talvatec.live.R
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.databinding.ActivityWechatAuthBinding
import com.talvatec.live.utils.WeChatLoginHelper

/**
 * Asks the user to bind WeChat to the account: "立即绑定" sends a WeChat auth request; its answer
 * comes back as the WECHAT_LOGIN_RESULT broadcast that LoginActivity turns into a WeChat login.
 */
class WeChatAuthActivity : BaseActivity<ActivityWechatAuthBinding>() {
    override fun getLayoutRes(): Int = R.layout.activity_wechat_auth

    override fun initView() {
        val b = binding
        val mobile = AppCacheManager.getInstance(this).user.mobile.orEmpty()
        b.ivWechatLogo.setImageResource(R.drawable.ic_wechat)
        b.tvAppName.text = getString(R.string.app_name)
        b.tvBindAccount.text = if (mobile.length == 11) "绑定账号：${mobile.take(3)}****${mobile.takeLast(4)}" else "绑定当前账号"
        b.tvPermissionTitle.text = "申请获取以下权限"
        b.tvPermissionDetail.text = "获得你的公开信息（昵称、头像等）"
        b.btnBindNow.setOnClickListener {
            val helper = WeChatLoginHelper(this)
            if (!helper.isWeChatInstalled()) return@setOnClickListener
            helper.performWeChatLogin("wechat_bind_state_${System.currentTimeMillis()}")
            finish()
        }
    }

    override fun initData() {}
}
