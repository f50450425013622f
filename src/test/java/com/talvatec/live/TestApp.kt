package com.talvatec.live

import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import backend.BackendServer
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.network.ApiClient
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the app's tests share: the backend stand-in on this machine, waiting for answers, a logged-in user. */
object TestApp {
    /** Starts the backend stand-in once per sandbox; the app's base URL setting points at it. */
    fun backend() {
        if (BackendServer.baseUrl() == null) BackendServer.start(0)
    }

    val cache: AppCacheManager get() = AppCacheManager.getInstance(RuntimeEnvironment.getApplication())

    /** Runs the main looper until [done] holds: network answers come from OkHttp's threads. */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }

    /** The rows of one of the backend stand-in's tables (e.g. "feedbacks"), as its operator sees them. */
    @Suppress("UNCHECKED_CAST")
    fun rows(table: String): List<com.google.gson.JsonObject> = synchronized(BackendServer::class.java) {
        (BackendServer::class.java.getDeclaredField("t").apply { isAccessible = true }.get(null) as Map<String, List<com.google.gson.JsonObject>>)[table]!!.toList()
    }

    /**
     * [resp] as the WeChat app sends it to this app's [entry] activity: the Resp's bundle with WeChat's checksum and
     * token (the test class needs `@Config(instrumentedPackages = ["com.tencent.mm.opensdk"])`).
     */
    fun weChatAnswer(resp: BaseResp, entry: String = ".wxapi.WXEntryActivity"): Intent {
        val app = RuntimeEnvironment.getApplication()
        val weChat = object : ContextWrapper(app) { override fun getPackageName() = "com.tencent.mm" }
        MMessageActV2.send(weChat, MMessageActV2.Args().apply {
            targetPkgName = app.packageName; targetClassName = app.packageName + entry; content = ""
            bundle = Bundle().also(resp::toBundle); token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG
        })
        return shadowOf(app).nextStartedActivity.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
    }

    /** Consent given and logged in by SMS code as [phone], stored as LoginActivity stores a login. */
    fun loginAs(phone: String = "13800000001") {
        backend()
        cache.setPrivacy(1)
        val api = ApiClient.apiService
        api.sendSMS(phone).execute()
        val login = api.loginSMS(phone, BackendServer.lastSmsCode(phone), "android_test", 0f, 0f, 0).execute().body()!!
        cache.setToken(login.accessToken)
        cache.setMobile(login.mobile)
        cache.setUserID(login.userID)
        cache.setExchangeID(login.exchangeID)
        cache.setTokenExpire(login.expires)
        cache.setUser(api.getUserInfo("Bearer " + login.accessToken).execute().body()!!)
    }
}
