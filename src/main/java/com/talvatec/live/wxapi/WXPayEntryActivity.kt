/*
 * Receives WeChat payment callbacks and rebroadcasts each response, whatever its result, as
 * ACTION_WECHAT_TRANSFER_DONE with errCode, type and errStr. The broadcast is limited to this
 * app's package, then the time is recorded and the activity closes. The lateinit wxAPI is set in
 * onCreate, which Android runs before any onNewIntent.
 */
package com.talvatec.live.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.utils.APPUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付/收款回调入口：接收微信返回的结果，并以 ACTION_WECHAT_TRANSFER_DONE 广播给其他模块。
 */
open class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    companion object {
        private const val TAG = "WXPayEntryActivity"
        @JvmField
        val ACTION_WECHAT_TRANSFER_DONE = APPUtils.APPLICATIONID + ".WECHAT_TRANSFER_DONE"
    }

    private lateinit var wxAPI: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxAPI = WXAPIFactory.createWXAPI(this, APPUtils.WECHAT_APP_ID, true)
        wxAPI.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        wxAPI.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {
        finish()
    }

    override fun onResp(baseResp: BaseResp) {
        try {
            val intent = Intent(ACTION_WECHAT_TRANSFER_DONE)
            intent.putExtra("errCode", baseResp.errCode)
            intent.putExtra("type", baseResp.type)
            intent.putExtra("errStr", baseResp.errStr)
            intent.setPackage(packageName)
            sendBroadcast(intent)
            // Stores epoch milliseconds as a string. Failures in broadcasting or saving are
            // swallowed, and finish still runs.
            AppCacheManager.getInstance(applicationContext).save(
                "wechat_transfer_done",
                System.currentTimeMillis().toString(),
                AppCacheManager.CacheType.STRING
            )
        } catch (_: Exception) {
        }
        finish()
    }
}
