/*
 * Drives a video red-packet claim from start to end. A Robolectric shadow makes the open SDK's
 * signature check accept one certificate, and installWeChat registers a WeChat package signed with
 * it that has a launcher activity. claimOnce watches a video, taps the claim twice and replays
 * WeChat's answer through WXPayEntryActivity. After the claim the cache holds the video as the
 * pending candidate. Once the answer is broadcast and the looper has run, the pending entries are
 * empty and the Home badge reads claimed. The backend's redPackets and watches tables must show a
 * single payment for the video.
 */
package com.talvatec.live.home

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.talvatec.live.R
import com.talvatec.live.TestApp
import com.talvatec.live.activity.home.MainActivity
import com.talvatec.live.activity.video.VideoActivity
import com.talvatec.live.fragment.home.HomeFragment
import com.talvatec.live.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The WeChat app on this device: its package is the one whose certificate this test trusts. */
@Implements(className = "com.tencent.mm.opensdk.openapi.WXApiImplComm", isInAndroidSdk = false)
class ShadowWeChatSignature {
    companion object {
        /**
         * One fixed certificate shared by the shadow and installWeChat. Only a package carrying it
         * passes the check.
         */
        val CERT = Signature("3082")

        /**
         * Replaces the SDK's check. It returns true only when the given signatures contain CERT,
         * returns false for null, and ignores check.
         */
        @JvmStatic @Implementation
        fun validateAppSignature(c: Context?, s: Array<Signature>?, check: Boolean) = s?.contains(CERT) == true
    }
}

/** Claiming a watched video's red packet: receiveRed, WeChat's merchant transfer and its answer, once only. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.tencent.mm.opensdk"], shadows = [ShadowWeChatSignature::class])
class VideoRedPacketTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** WeChat installed with a merchant-transfer capable open-SDK level. */
    private fun installWeChat() {
        // ShadowPackageManager lets the test install a package that Robolectric would otherwise
        // not know.
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(ShadowWeChatSignature.CERT)
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.tencent.mm"
                metaData = Bundle().apply { putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 640000000) }
            }
        })
        // A launcher activity with a MAIN/LAUNCHER filter, so the package resolves as an app that
        // can be started.
        val launcher = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        pm.addActivityIfNotPresent(launcher)
        pm.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    @Test
    fun claimOnce() {
        // Fresh backend and empty cache, then this account. The redPackets count at the end
        // filters on userID 1002.
        TestApp.backend()
        TestApp.cache.clearAllCache()
        TestApp.loginAs("13800000002")
        installWeChat()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val home = main.get().supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment
        val rv = home.binding!!.homeVideoNewsSection.rvVideos
        // Reads the status badge of a video row; it is null while the row has no bound holder.
        fun badge(pos: Int) = rv.findViewHolderForAdapterPosition(pos)?.itemView?.findViewById<TextView>(R.id.tv_status_badge)
        // v103, at position 2, starts out unwatched.
        TestApp.idleUntil { badge(2)?.text == "未观看" }

        // watch v103 to its end (the page's script reports it); back on Home its red packet is claimable
        rv.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val open = shadowOf(main.get()).nextStartedActivity
        assertEquals("v103", open.getStringExtra("videoID"))
        val video = Robolectric.buildActivity(VideoActivity::class.java, open).setup().get()
        // The page's JavaScript interface is taken from the WebView's shadow, and its ended method
        // is called by reflection, just as the page's script would call it.
        val bridge = shadowOf(video.findViewById<WebView>(R.id.webview_video)).getJavascriptInterface("VideoBridge")
        bridge.javaClass.getMethod("ended").invoke(bridge)
        TestApp.idleUntil { video.findViewById<View>(R.id.ll_task_complete_notice).visibility == View.VISIBLE }
        // Pausing and resuming Main runs its resume path, after which Home's badge must show the
        // claimable state.
        main.pause().resume()
        TestApp.idleUntil { badge(2)?.text == "补领" }

        // a double tap: the server pays once and refuses the second claim
        badge(2)!!.performClick()
        // The second tap comes before the first claim's answer. The server refuses it with a toast
        // while the cache holds v103 as the pending candidate.
        badge(2)!!.performClick()
        TestApp.idleUntil { ShadowToast.getTextOfLatestToast() == "该视频红包已领取" && TestApp.cache.pendingCandidateVideoId == "v103" }
        // The WeChat launch may be started from the application or from Main, so both queues are
        // checked.
        val toWeChat = shadowOf(app).nextStartedActivity ?: shadowOf(main.get()).nextStartedActivity
        assertEquals("com.tencent.mm", toWeChat.component?.packageName)

        // WeChat's answer to the transfer request
        val answer = WXOpenBusinessView.Resp().apply { errCode = 0; businessType = "requestMerchantTransfer" }
        // TestApp.weChatAnswer wraps the Resp in an intent for the given entry activity. Building
        // that activity with setup() makes it handle the answer.
        Robolectric.buildActivity(WXPayEntryActivity::class.java, TestApp.weChatAnswer(answer, ".wxapi.WXPayEntryActivity")).setup()
        // The entry activity broadcasts the transfer result, carrying errCode 0.
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == WXPayEntryActivity.ACTION_WECHAT_TRANSFER_DONE && it.getIntExtra("errCode", -1) == 0 })
        // Advances the main looper 300 ms, so work posted after the broadcast runs before the
        // waits below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        TestApp.idleUntil { badge(2)?.text == "已领取" && TestApp.cache.pendingClaimVideos.isEmpty() }
        assertEquals("", TestApp.cache.pendingCandidateVideoId)
        // Exactly one packet row exists for this user and this video's title, even after the
        // double tap.
        assertEquals(1, TestApp.rows("redPackets").count { it["userID"].asInt == 1002 && it["remarks"].asString == "八段锦入门第一式" })
        // The watch row for v103 must carry both a packetID and a confirmed field.
        assertTrue(TestApp.rows("watches").any { it["videoID"].asString == "v103" && it.has("packetID") && it.has("confirmed") })
    }
}
