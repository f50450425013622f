/*
 * Tests ProfileFragment inside MainActivity. It covers the user fetched from the backend, the
 * pages each row opens, the gate for accounts without a bound shop, the AI customer-service
 * launch, and the promotion-code dialog. The helpers share main: profile logs in, opens Profile
 * and drains intents already started; tap clicks and returns the next started intent; open checks
 * its class and builds it. Robolectric records started activities without running them, so every
 * page under test is built by hand from its intent.
 */
package com.talvatec.live.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import backend.BackendServer
import com.talvatec.live.R
import com.talvatec.live.TestApp
import com.talvatec.live.activity.home.HtmlContentActivity
import com.talvatec.live.activity.home.MainActivity
import com.talvatec.live.activity.mine.AboutUsActivity
import com.talvatec.live.activity.mine.AboutUsIntroActivity
import com.talvatec.live.activity.mine.DedicatedCounselorActivity
import com.talvatec.live.activity.mine.PersonCodeDialog
import com.talvatec.live.activity.mine.PrivacyPolicyActivity
import com.talvatec.live.activity.mine.QualificationCertificateActivity
import com.talvatec.live.activity.mine.RedPacketsActivity
import com.talvatec.live.fragment.mine.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Profile, and AI customer service from Profile: the user from the backend, its pages, the bound-shop gate, the promotion code. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
class ProfileTest {
    /**
     * Set by profile and read by tap, so every test that taps must call profile first.
     */
    private lateinit var main: MainActivity

    private fun profile(phone: String = "13800000001"): ProfileFragment {
        TestApp.loginAs(phone)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.nav_profile).performClick()
        TestApp.idleUntil { main.supportFragmentManager.findFragmentByTag("ProfileFragment")?.isResumed == true }
        // Drains the intents Main started at startup, so that later reads see only what a click
        // started.
        while (shadowOf(main).nextStartedActivity != null) Unit
        return main.supportFragmentManager.findFragmentByTag("ProfileFragment") as ProfileFragment
    }

    private fun tap(v: View): Intent? {
        v.performClick()
        // Idles with a condition that holds at once, then returns the next started intent. That
        // intent is null when the click started nothing, which the bound-shop test relies on.
        TestApp.idleUntil(3000) { true }
        return shadowOf(main).nextStartedActivity
    }

    /**
     * Fails the test if the intent is null or names another class, then builds and sets up that
     * activity with the intent.
     */
    private fun <T : Activity> open(i: Intent?, c: Class<T>): T {
        assertEquals(c.name, i!!.component!!.className)
        return Robolectric.buildActivity(c, i).setup().get()
    }

    @Test
    fun showsTheUserAndOpensItsPages() {
        val b = profile().binding!!
        TestApp.idleUntil { b.tvUsername.text == "张伟" }
        // The middle four digits of the phone number are masked.
        assertEquals("138****0001", b.tvPhoneNumber.text.toString())
        assertEquals("320", b.tvPointsCount.text.toString())

        b.llMyPoints.performClick()
        TestApp.idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val h5 = shadowOf(main).nextStartedActivity
        assertEquals(HtmlContentActivity::class.java.name, h5.component!!.className)
        // The points page opens in the web screen, with the session token appended as kk.
        assertEquals(BackendServer.baseUrl() + "H5/Points?kk=" + TestApp.cache.token, h5.getStringExtra("extra_url"))

        val counselor = open(tap(b.llDedicatedCounselor), DedicatedCounselorActivity::class.java)
        TestApp.idleUntil { counselor.binding.tvCounselorInfo.text.contains("李芳") }
        val cert = open(tap(b.llQualificationCertificate), QualificationCertificateActivity::class.java)
        // The certificate is loaded as HTML data rather than a URL, so the shadow's
        // lastLoadDataWithBaseURL is read.
        TestApp.idleUntil { shadowOf(cert.binding.tvCertificateInfo).lastLoadDataWithBaseURL?.data?.contains("营业执照") == true }
        assertEquals(RedPacketsActivity::class.java.name, tap(b.llMyRedPackets)!!.component!!.className)

        // The footer must show the ICP value from the cached API configuration.
        val about = open(tap(b.llAboutUs), AboutUsActivity::class.java)
        assertEquals(TestApp.cache.apiConfig.icp, about.binding.tvFooterIcp.text.toString())
        about.binding.itemIntro.performClick()
        // About's rows start their pages directly on click, so no idling is needed before reading
        // the intent.
        val intro = open(shadowOf(about).nextStartedActivity, AboutUsIntroActivity::class.java)
        TestApp.idleUntil { shadowOf(intro.binding.webView).lastLoadDataWithBaseURL?.data?.contains("康宁健康馆") == true }
        about.binding.itemPrivacy.performClick()
        val privacy = open(shadowOf(about).nextStartedActivity, PrivacyPolicyActivity::class.java)
        // The privacy page is a URL built on the backend's base.
        assertEquals(BackendServer.baseUrl() + "agreement/privacy-policy", shadowOf(privacy.binding.webView).lastLoadedUrl)
    }

    @Test
    fun storeFeaturesNeedABoundShop() {
        // This account has no bound shop.
        val b = profile("13800000031").binding!!
        TestApp.idleUntil { b.tvUsername.text == "用户0031" }
        for (v in listOf(b.llCheckinGift, b.llMyPoints, b.llMyRedPackets, b.llPersonalInfo, b.llDedicatedCounselor, b.llQualificationCertificate)) {
            // Reset so that each row's toast is its own and not one left over from the previous
            // row.
            ShadowToast.reset()
            // Null means the row started no activity, so the toast is the row's only effect.
            assertNull(tap(v))
            assertEquals("您还未绑定门店信息", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun aiCustomerServiceLogsInWithTheConfiguredAppId() {
        val b = profile().binding!!
        // The row is tapped only once it is visible and the user is loaded.
        TestApp.idleUntil { b.tvUsername.text == "张伟" && b.llCustomerService.visibility == View.VISIBLE }
        b.llCustomerService.performClick()
        TestApp.idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        // The chat is started with a user bundle. appId comes from configuration, and userId is
        // the logged-in user's id.
        val user = shadowOf(main).nextStartedActivity.getBundleExtra("user")!!
        assertEquals("1400000001", user.getString("appId"))
        assertEquals("1001", user.getString("userId"))
    }

    @Test
    fun promotionCodeNeedsAGroupThenShowsTheCodeImageForSharing() {
        TestApp.loginAs()
        // PersonCodeDialog is an Activity, so it is built and set up like one.
        val d = Robolectric.buildActivity(PersonCodeDialog::class.java).setup().get()
        val groups = d.findViewById<android.widget.LinearLayout>(R.id.ll_group_container)
        // Two group radio buttons are expected from the backend.
        TestApp.idleUntil { groups.childCount == 2 }
        assertTrue(d.imgCode.isShown) // beside the groups, not emptied with them
        // Confirming with no group chosen and sharing with no code generated are both refused with
        // a toast before any request.
        d.findViewById<View>(R.id.btn_confirm).performClick()
        assertEquals("请先选择群！", ShadowToast.getTextOfLatestToast())
        d.findViewById<View>(R.id.btn_share).performClick()
        assertEquals("请先生成推广码！", ShadowToast.getTextOfLatestToast())

        (groups.getChildAt(1) as RadioButton).apply { assertEquals("康宁二群", text.toString()) }.performClick()
        d.findViewById<View>(R.id.btn_confirm).performClick()
        // The code is filled in once the server answers the confirm.
        TestApp.idleUntil { d.base64.isNotEmpty() }
        // More than 100 bytes after decoding (flag 0 is Base64.DEFAULT) checks that actual image
        // data came back.
        assertTrue(android.util.Base64.decode(d.base64, 0).size > 100)
        d.findViewById<View>(R.id.btn_share).performClick()
        // With a code present, sharing reaches the WeChat check, which fails here because no
        // client is installed.
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast())
    }
}
