/*
 * Shows a partly masked cached token, its length and the cached validity flag in tvTokenInfo, read
 * once in initView.
 */
package com.talvatec.live.activity.home

import com.talvatec.live.R
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.databinding.ActivityTokenTestBinding

class TokenTestActivity : BaseActivity<ActivityTokenTestBinding>() {

    override fun getLayoutRes(): Int {
        return R.layout.activity_token_test
    }

    override fun initView() {
        val cache = AppCacheManager.getInstance(this)
        val token = cache.token
        val hasValidToken = cache.isTokenValid
        
        // Only the first 6 and last 4 characters are kept, so a 32-character token shows 10 of
        // them around ****; an empty or null token shows nothing.
        val tokenInfo = "Token: " + (if (token != null && token.length > 0) token.take(6) + "****" + token.takeLast(4) else "") +
                "\nToken Length: " + (token?.length ?: 0) +
                "\nHas Valid Token: " + hasValidToken
        
        binding!!.tvTokenInfo.text = tokenInfo
    }

    override fun initData() {
    }
}
