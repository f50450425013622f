/*
 * Application class that publishes itself as a process-wide singleton, initialises ApiClient, and
 * registers GlobalWechatReceiver for the transfer-done action at startup.
 */
package com.talvatec.live.base

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import com.talvatec.live.network.ApiClient
import com.talvatec.live.wxapi.WXPayEntryActivity

class MyApplication : Application() {
    private val globalWechatReceiver = GlobalWechatReceiver()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        INSTANCE = this
        ApiClient.init(this)

        try {
            // API 26 and above use the overload that takes a flags argument. Any registration
            // failure is swallowed, and the app keeps running without the receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(
                    globalWechatReceiver,
                    IntentFilter(WXPayEntryActivity.ACTION_WECHAT_TRANSFER_DONE),
                    4
                )
            } else {
                registerReceiver(
                    globalWechatReceiver,
                    IntentFilter(WXPayEntryActivity.ACTION_WECHAT_TRANSFER_DONE)
                )
            }
        } catch (_: Exception) {
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: MyApplication? = null
        @get:JvmName("instance") val instance: MyApplication get() = getInstance()

        @JvmStatic
        fun getInstance(): MyApplication {
            // Only valid after onCreate has set INSTANCE; an earlier call throws from the !!
            // assertion.
            return INSTANCE!!
        }
    }
}
