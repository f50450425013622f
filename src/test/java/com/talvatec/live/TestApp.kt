package com.talvatec.live

import android.os.Looper
import backend.BackendServer
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.network.ApiClient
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
