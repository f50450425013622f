/*
 * Receives WeChat Open SDK callbacks, turns each result into a toast, a broadcast or a server
 * call, then closes. onCreate and onNewIntent create and register the IWXAPI when it is missing
 * and pass the intent to handleIntent, which calls onReq or onResp here. onResp branches on the
 * response class. Login results become a WECHAT_LOGIN_RESULT broadcast, and open-business-view
 * results reuse WXPayEntryActivity's transfer-done action. Successful message shares report a
 * relay code to the backend. Both callbacks end in finish, so the activity does not stay on
 * screen.
 */
package com.talvatec.live.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.network.ApiClient
import com.talvatec.live.network.apiJModel
import com.talvatec.live.utils.APPUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 微信回调入口：微信登录/微信分享/小程序返回等会回调此 Activity。
 * 使用 IWXAPI + IWXAPIEventHandler + handleIntent，通过广播传递结果。
 */
open class WXEntryActivity : Activity(), IWXAPIEventHandler {
    companion object {
        private const val TAG = "WXEntryActivity"
    }

    /**
     * Created in onCreate; onNewIntent builds it only if it is still null.
     */
    private var wxAPI: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appId = APPUtils.WECHAT_APP_ID
        wxAPI = WXAPIFactory.createWXAPI(this, appId, true)
        wxAPI?.registerApp(appId)
        wxAPI?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest callback instead of the one that
        // launched the activity.
        setIntent(intent)
        if (wxAPI == null) {
            val appId = APPUtils.WECHAT_APP_ID
            wxAPI = WXAPIFactory.createWXAPI(this, appId, true)
            wxAPI?.registerApp(appId)
        }
        wxAPI?.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {
        // Incoming requests are not processed; the activity just closes.
        finish()
    }

    override fun onResp(baseResp: BaseResp) {
        if (baseResp is SendAuth.Resp) {
            // Receivers tell outcomes apart by which boolean extra is present:
            // wechat_login_success, wechat_login_cancel or wechat_login_error, the last with an
            // error code and message.
            when (baseResp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    val code = baseResp.code
                    val state = baseResp.state
                    Toast.makeText(this, "微信登录成功", Toast.LENGTH_SHORT).show()
                    val intent = Intent(APPUtils.APPLICATIONID + ".WECHAT_LOGIN_RESULT")
                    // setPackage limits delivery to receivers in this app, so only they get the
                    // auth code and state.
                    intent.setPackage(packageName)
                    intent.putExtra("wechat_login_success", true)
                    intent.putExtra("wechat_auth_code", code)
                    intent.putExtra("wechat_state", state)
                    sendBroadcast(intent)
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    Toast.makeText(this, "用户取消微信登录", Toast.LENGTH_SHORT).show()
                    val intent = Intent(APPUtils.APPLICATIONID + ".WECHAT_LOGIN_RESULT")
                    intent.setPackage(packageName)
                    intent.putExtra("wechat_login_cancel", true)
                    sendBroadcast(intent)
                }
                BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                    Toast.makeText(this, "用户拒绝微信登录授权", Toast.LENGTH_SHORT).show()
                    val intent = Intent(APPUtils.APPLICATIONID + ".WECHAT_LOGIN_RESULT")
                    intent.setPackage(packageName)
                    intent.putExtra("wechat_login_error", true)
                    intent.putExtra("wechat_error_code", BaseResp.ErrCode.ERR_AUTH_DENIED)
                    intent.putExtra("wechat_error_message", "用户拒绝授权")
                    sendBroadcast(intent)
                }
                else -> {
                    Toast.makeText(this, "微信登录失败，错误码: ${baseResp.errCode}", Toast.LENGTH_SHORT).show()
                    val intent = Intent(APPUtils.APPLICATIONID + ".WECHAT_LOGIN_RESULT")
                    intent.setPackage(packageName)
                    intent.putExtra("wechat_login_error", true)
                    intent.putExtra("wechat_error_code", baseResp.errCode)
                    intent.putExtra("wechat_error_message", "微信登录失败")
                    sendBroadcast(intent)
                }
            }
        } else if (baseResp is WXLaunchMiniProgram.Resp) {
            when (baseResp.errCode) {
                BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL ->
                    Toast.makeText(this, "已从小程序返回示例应用", Toast.LENGTH_SHORT).show()
                else -> {
                    Toast.makeText(this, "已从小程序返回示例应用", Toast.LENGTH_SHORT).show()
                }
            }
        } else if (baseResp is WXOpenBusinessView.Resp) {
            try {
                // Uses the same action and errCode extra as WXPayEntryActivity, so one receiver
                // can handle both. This branch adds extMsg instead of type and errStr.
                val intent = Intent(WXPayEntryActivity.ACTION_WECHAT_TRANSFER_DONE)
                intent.setPackage(packageName)
                intent.putExtra("errCode", baseResp.errCode)
                intent.putExtra("extMsg", baseResp.extMsg)
                sendBroadcast(intent)
                // Also writes the current epoch milliseconds, as a string, under
                // wechat_transfer_done. Any exception from broadcasting or saving is ignored, and
                // finish still runs.
                AppCacheManager.getInstance(applicationContext).save(
                    "wechat_transfer_done",
                    System.currentTimeMillis().toString(),
                    AppCacheManager.CacheType.STRING
                )
            } catch (_: Exception) {
            }
        } else if (baseResp is SendMessageToWX.Resp) {
            // A null transaction becomes empty, splits into one part and is skipped. For
            // "share_AB12" the relay code is "AB12"; for "a_b_c" only "b" is sent. Failed or
            // cancelled shares send nothing.
            val transaction = baseResp.transaction ?: ""
            val parts = transaction.split("_")
            if (parts.size >= 2 && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                val relayCode = parts[1]
                val apiService = ApiClient.getApiService()
                val call = apiService.completeSharedTask(
                    "Bearer " + AppCacheManager.getInstance(applicationContext).getToken(),
                    relayCode
                )
                // enqueue runs in the background. The activity finishes right away, and a failed
                // request is shown as a toast.
                call.enqueue(object : Callback<apiJModel> {
                    override fun onResponse(call: Call<apiJModel>, response: Response<apiJModel>) {
                        val apiJModel = response.body()
                        // applicationContext is used because the activity has normally finished by
                        // now. A non-2xx status, an empty body or a nonzero code all count as
                        // failure.
                        if (!response.isSuccessful || apiJModel == null || apiJModel.code != 0) {
                            Toast.makeText(applicationContext, "分享任务完成失败", Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onFailure(call: Call<apiJModel>, t: Throwable) {
                        Toast.makeText(applicationContext, "分享任务完成失败", Toast.LENGTH_SHORT).show()
                    }
                })
            }
        }
        // Reached for every response type, including ones none of the branches match.
        finish()
    }
}
