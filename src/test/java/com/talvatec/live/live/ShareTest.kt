/*
 * Robolectric tests of sharing from AudienceActivity and of WXEntryActivity handling WeChat's
 * reply, checked through toasts and the backend's shares table. weChatAnswers builds a
 * SendMessageToWX.Resp with a given transaction and error code. It then launches WXEntryActivity
 * with the intent TestApp.weChatAnswer makes from that response.
 */
package com.talvatec.live.live

import android.content.Intent
import android.view.View
import com.talvatec.live.Living.ShareBottomDialog
import com.talvatec.live.R
import com.talvatec.live.TestApp
import com.talvatec.live.activity.live.AudienceActivity
import com.talvatec.live.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Sharing a room to WeChat, and the share task WeChat's answer completes. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
class ShareTest {
    private val uid get() = TestApp.cache.user.id

    /**
     * Relay codes of the logged-in user's recorded shares, in table order.
     */
    private fun shares() = TestApp.rows("shares").filter { it["userID"].asInt == uid }.map { it["relayCode"].asString }

    /** WeChat's answer to a share request, as the WeChat app hands it back. */
    private fun weChatAnswers(transaction: String, errCode: Int) {
        val resp = SendMessageToWX.Resp().apply { this.transaction = transaction; this.errCode = errCode }
        Robolectric.buildActivity(WXEntryActivity::class.java, TestApp.weChatAnswer(resp)).setup()
    }

    @Test
    fun sharingARoomNeedsTheWeChatApp() {
        TestApp.loginAs("13900000301")
        val c = Robolectric.buildActivity(AudienceActivity::class.java, Intent().putExtra("roomId", "301")).setup()
        c.get().findViewById<View>(R.id.btn_share).performClick()
        val d = ShadowDialog.getLatestDialog() as ShareBottomDialog
        // The timeline button ends in the toast checked below and dismisses the dialog.
        d.findViewById<View>(R.id.btn_share_timeline).performClick()
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast())
        assertFalse(d.isShowing)
        // Destroys the activity that setup built.
        c.destroy()
    }

    @Test
    fun weChatsAnswerToARoomShareCompletesTheShareTaskOnlyWhenShared() {
        TestApp.loginAs("13900000302")
        // Transactions take the form room_<id>_<time>. The cancelled answer for 301 must record
        // nothing, and the successful one for 302 records relay code 302.
        weChatAnswers("room_301_" + System.currentTimeMillis(), BaseResp.ErrCode.ERR_USER_CANCEL)
        weChatAnswers("room_302_" + System.currentTimeMillis(), BaseResp.ErrCode.ERR_OK)
        // Waits for any share, then checks that the only one is from the successful answer.
        TestApp.idleUntil { shares().isNotEmpty() }
        assertEquals(listOf("302"), shares())
    }
}
