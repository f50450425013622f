/*
 * Tests scanning, the points mall, the shop list and Home's AI tile. ScanQRActivity starts the
 * capture screen for a result: a scanned link is shown in a dialog and, once confirmed, opens in
 * the web screen. The gallery button hands back a result that makes the scan screen ask for an
 * image. Without privacy consent the scan screen finishes at once with a toast. The mall depends
 * on backend config, which config changes and reloads into the cache. It is hidden by hideMall,
 * and accounts without a bound shop are refused unless mustBinded is false.
 */
package com.talvatec.live.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import backend.BackendServer
import com.google.zxing.client.android.Intents
import com.talvatec.live.R
import com.talvatec.live.TestApp
import com.talvatec.live.activity.home.CustomCaptureActivity
import com.talvatec.live.activity.home.HtmlContentActivity
import com.talvatec.live.activity.home.JDWebviewActivity
import com.talvatec.live.activity.home.ScanQRActivity
import com.talvatec.live.activity.home.ShopActivity
import com.talvatec.live.activity.home.MainActivity
import com.talvatec.live.fragment.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Scanning a QR code, the points mall and the shop list, and AI customer service from Home's tile. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
class ScanMallAiTest {
    @Test
    fun aScannedLinkOpensInTheWebPage() {
        TestApp.loginAs()
        val scan = Robolectric.buildActivity(ScanQRActivity::class.java).setup().get()
        // Setting up the scan screen already starts the capture screen for a result.
        val capture = shadowOf(scan).nextStartedActivityForResult
        assertEquals(CustomCaptureActivity::class.java.name, capture.intent.component!!.className)
        val link = BackendServer.baseUrl() + "H5/applink?code=EX1001"
        // Hands back a scan result as the zxing Intents.Scan.RESULT extra, just as the capture
        // screen would.
        shadowOf(scan).receiveResult(capture.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, link))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(link, dialog.findViewById<TextView>(R.id.tv_content).text.toString())
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        val web = shadowOf(scan).nextStartedActivity
        assertEquals(HtmlContentActivity::class.java.name, web.component!!.className)
        assertEquals(link, web.getStringExtra(HtmlContentActivity.EXTRA_URL))
        // The scan screen is checked as finishing only after the main looper has idled.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(scan.isFinishing)
    }

    @Test
    fun theGalleryButtonPicksAnImageAndScanningNeedsConsent() {
        TestApp.loginAs()
        val scan = Robolectric.buildActivity(ScanQRActivity::class.java).setup().get()
        val capture = shadowOf(scan).nextStartedActivityForResult
        val camera = Robolectric.buildActivity(CustomCaptureActivity::class.java, capture.intent).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val root = camera.window.decorView as android.view.ViewGroup
        (0 until root.childCount).map { root.getChildAt(it) }.first { it is android.widget.Button && it.text == "相册" }.performClick()
        assertTrue(camera.isFinishing)
        // Passes the finished capture screen's own result code and intent back to the scan screen.
        shadowOf(scan).receiveResult(capture.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        // generateSequence drains the recorded for-result starts until null, and one of them must
        // be a GET_CONTENT pick.
        assertTrue(generateSequence { shadowOf(scan).nextStartedActivityForResult }.any { it.intent.action == Intent.ACTION_GET_CONTENT })

        // With privacy set to 0, the scan screen finishes at once, starts no capture screen and
        // shows the consent toast.
        TestApp.cache.setPrivacy(0)
        val refused = Robolectric.buildActivity(ScanQRActivity::class.java).setup().get()
        assertTrue(refused.isFinishing)
        assertTrue(generateSequence { shadowOf(refused).nextStartedActivityForResult }.none { it.intent.component?.className == CustomCaptureActivity::class.java.name })
        assertEquals("请先阅读并同意隐私政策后再使用扫码功能", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Sets a backend config key, reloads the API config into the cache, and waits for the
     * callback, so the next screen reads the new value.
     */
    private fun config(key: String, value: String) {
        BackendServer.setConfig(key, value)
        var done = false
        TestApp.cache.fetchApiConfig("") { done = true }
        TestApp.idleUntil { done }
    }

    @Test
    fun theMallOpensSignedInUnlessHiddenOrUnbound() {
        TestApp.loginAs()
        config("hideMall", "false")
        val mall = Robolectric.buildActivity(JDWebviewActivity::class.java).setup().get()
        TestApp.idleUntil { shadowOf(mall.binding.webviewVideo).lastLoadedUrl != null }
        // The mall URL is built on the backend's base with the session token as kk.
        assertEquals(BackendServer.baseUrl() + "H5/Mall?kk=" + TestApp.cache.token, shadowOf(mall.binding.webviewVideo).lastLoadedUrl)

        config("hideMall", "true")
        // With hideMall true, the mall screen finishes right away.
        assertTrue(Robolectric.buildActivity(JDWebviewActivity::class.java).setup().get().isFinishing)
        config("hideMall", "false")

        TestApp.loginAs("13800000071")
        // This account has no bound shop, so the mall refuses to open.
        val unbound = Robolectric.buildActivity(JDWebviewActivity::class.java).setup().get()
        assertTrue(unbound.isFinishing)
        assertEquals("您还未绑定门店信息", ShadowToast.getTextOfLatestToast())
        config("mustBinded", "false")
        // try/finally restores mustBinded even when the assertion fails, so later steps and tests
        // see it set to true.
        try {
            assertTrue(!Robolectric.buildActivity(JDWebviewActivity::class.java).setup().get().isFinishing)
        } finally {
            config("mustBinded", "true")
        }
    }

    @Test
    fun theShopListShowsTheBoundShopsItems() {
        TestApp.loginAs()
        val shop = Robolectric.buildActivity(ShopActivity::class.java).setup().get()
        val list = shop.binding.recyclerView
        // Both the three items and the visible list are awaited, because the list is shown only
        // once it has loaded.
        TestApp.idleUntil { list.adapter!!.itemCount == 3 && list.visibility == View.VISIBLE }
        // Layout gives the RecyclerView bound holders, so position 0 can be read.
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        val first = (list.findViewHolderForAdapterPosition(0) as RecyclerView.ViewHolder).itemView
        assertEquals("有机小米", first.findViewById<TextView>(R.id.tv_shop_name).text.toString())
        assertEquals("积分: 68", first.findViewById<TextView>(R.id.tv_shop_price).text.toString())
    }

    @Test
    fun homesAiTileNeedsABoundShopThenOpensTheChat() {
        // Runs the same steps for an account with a bound shop and one without.
        for ((phone, bound) in listOf("13800000001" to true, "13800000071" to false)) {
            TestApp.loginAs(phone)
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val home = main.supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment
            // Drains intents from Main's startup, so only the tile's own start is read.
            while (shadowOf(main).nextStartedActivity != null) Unit
            ShadowToast.reset()
            home.binding!!.llAiService.performClick()
            // For the unbound account the condition holds at once, so the wait only idles before
            // the toast is read.
            TestApp.idleUntil(3000) { shadowOf(main).peekNextStartedActivity() != null || !bound }
            if (bound) assertEquals("1400000001", shadowOf(main).nextStartedActivity.getBundleExtra("user")!!.getString("appId"))
            else assertEquals("您还未绑定门店信息", ShadowToast.getTextOfLatestToast())
        }
    }
}
