/*
 * Robolectric tests of SettingsActivity, HtmlContentActivity, DelUserActivity and
 * PhoneBindActivity, driven through bindings, dialogs and the intents each starts. settings logs
 * in and waits for the api config fetch so its URLs are known, then builds SettingsActivity. next
 * pops the application shadow's started-intent queue. loginOpensAlone is the shared check after
 * logout or deletion. The delete test also sends the H5 page's own confirm request over
 * HttpURLConnection.
 */
package com.talvatec.live.login

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import com.talvatec.live.R
import com.talvatec.live.TestApp
import com.talvatec.live.activity.home.HtmlContentActivity
import com.talvatec.live.activity.home.MainActivity
import com.talvatec.live.activity.mine.DelUserActivity
import com.talvatec.live.activity.mine.LoginActivity
import com.talvatec.live.activity.mine.PhoneBindActivity
import com.talvatec.live.activity.mine.SettingsActivity
import com.talvatec.live.network.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** Settings (compliance pages, log out, delete account) and PhoneBindActivity's dialogs. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun settings(phone: String = "13800000001"): SettingsActivity {
        TestApp.loginAs(phone)
        var fetched = false
        // fetchApiConfig reports through a callback; idling until it runs ensures apiConfig holds
        // the page URLs before settings opens.
        TestApp.cache.fetchApiConfig("") { fetched = true; Unit }
        TestApp.idleUntil { fetched }
        return Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
    }

    private fun next() = shadowOf(app).nextStartedActivity

    private fun loginOpensAlone() {
        val i = next()
        assertEquals(LoginActivity::class.java.name, i.component!!.className)
        // The flags must be exactly NEW_TASK and CLEAR_TASK, so the stack above login is cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, i.flags)
        assertFalse(TestApp.cache.isLogin)
        assertEquals(1, TestApp.cache.privacy)
    }

    @Test
    fun compliancePagesOpenInHtmlContent() {
        val s = settings()
        val config = TestApp.cache.apiConfig
        // Clicks the three items in order and collects each started intent, so pages[i] belongs to
        // item i.
        val pages = listOf(s.binding.itemPrivacyInfoList, s.binding.itemSdkSharingList, s.binding.itemPointsUserRightsRules)
            .map { it.performClick(); next() }
        assertEquals(listOf(config.privacyInfoList, config.sdkSharingList, config.pointsUserRightsRules),
            pages.map { it.getStringExtra("extra_url") })
        // Only the points rules page asks for a hidden toolbar.
        assertEquals(listOf(false, false, true), pages.map { it.getBooleanExtra("extra_hide_toolbar", false) })

        val rules = Robolectric.buildActivity(HtmlContentActivity::class.java, pages[2]).setup().get()
        val web = rules.findViewById<WebView>(R.id.webview_content)
        assertEquals(config.pointsUserRightsRules, shadowOf(web).lastLoadedUrl)
        assertEquals(View.GONE, rules.binding.includedToolbar.toolbar.visibility)
        val bridge = shadowOf(web).getJavascriptInterface("JSAndroidBridge") as HtmlContentActivity.ClosePageBridge
        // Calls the bridge as the page's JavaScript would; closePage finishes the activity.
        bridge.handleJSBridgeMessage("closePage", "{}")
        assertTrue(rules.isFinishing)
    }

    @Test
    fun logOutClearsTheCacheAndReturnsToLogin() {
        val s = settings()
        s.binding.btnLogout.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the main looper so the work queued by the confirm button happens before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        loginOpensAlone()
        assertTrue(s.isFinishing)
    }

    @Test
    fun deleteAccountThroughTheH5Bridge() {
        settings("13800000051").binding.btnDeluser.performClick()
        // Read while still logged in, before deletion clears them.
        val token = TestApp.cache.token
        val uid = TestApp.cache.user.id
        val d = Robolectric.buildActivity(DelUserActivity::class.java, next()).setup().get()
        val web = shadowOf(d.binding.webviewDeluser)
        // The WebView's URL is recorded after setup, so the test waits for it.
        TestApp.idleUntil { web.lastLoadedUrl != null }
        // The URL is baseUrl without a trailing slash, plus the delete path, with the token in the
        // kk query.
        assertEquals(TestApp.cache.apiConfig.baseUrl.trimEnd('/') + "/H5/DeleteAccount?kk=$token", web.lastLoadedUrl)
        val bridge = web.getJavascriptInterface("JSAndroidBridge") as DelUserActivity.JsAndroidBridge
        bridge.handleJSBridgeMessage("showToast", """{"message":"确认注销"}""")
        assertEquals("确认注销", ShadowToast.getTextOfLatestToast())
        // the page's confirm, sent as the page sends it: the account and its token are gone on the server
        val page = URL(web.lastLoadedUrl)
        // Takes the first fetch('...') target in the page's HTML and resolves it against the page
        // URL.
        val confirm = Regex("fetch\\('([^']+)'").find(page.readText())!!.groupValues[1]
        (URL(page, confirm).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            setRequestProperty("Authorization", "Bearer $token")
            assertTrue(inputStream.reader().readText().contains("\"code\":0"))
        }
        // The old token now gets 401 from the user info endpoint.
        assertEquals(401, ApiClient.apiService.getUserInfo("Bearer $token").execute().code())
        bridge.handleJSBridgeMessage("deleteSuccess", "{}")
        loginOpensAlone()
        assertTrue(d.isFinishing)
        TestApp.loginAs("13800000051")
        // Logging in again with the same phone gives a different user id, so a new account was
        // made.
        assertNotEquals(uid, TestApp.cache.user.id)
    }

    @Test
    fun phoneBindDialogsLeadToMain() {
        val p = Robolectric.buildActivity(PhoneBindActivity::class.java).setup().get()
        p.binding.btnBindNow.performClick()
        // The button is disabled while binding, so a second tap is not accepted.
        assertFalse(p.binding.btnBindNow.isEnabled)
        val binding = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("正在绑定手机号...", shadowOf(binding).message)
        binding.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idles so the next dialog, posted by the first one's button, can appear.
        shadowOf(Looper.getMainLooper()).idle()
        val done = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("手机号绑定成功", shadowOf(done).message)
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, next().component!!.className)
        assertTrue(p.isFinishing)
    }
}
