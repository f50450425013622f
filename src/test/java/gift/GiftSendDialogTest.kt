/*
 * Plays the anchor and a viewer in one process. The anchor's engine signs in, records each gift it
 * receives as "sender name xcount" and starts live "live-1". The viewer logs in, joins through
 * LiveListStore, opens GiftSendDialog and taps the second gift button, after which the test checks
 * the anchor's record and the latest toast. Resetting the engine and cloud first clears users and
 * rooms left by earlier tests; leaving and logging out at the end undo the viewer's session.
 */
package gift

import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine.ExtensionType
import com.tencent.cloud.tuikit.engine.extension.TUILiveGiftManager
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager
import com.tencent.cloud.tuikit.engine.impl.room.TUIRoomEngineImpl
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.tencent.imsdk.v2.IMCloud
import com.tencent.qcloud.tuicore.TUILogin
import com.trtc.uikit.livekit.R
import com.trtc.uikit.livekit.component.gift.GiftListPanelView
import io.trtc.tuikit.atomicxcore.api.LiveListStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A viewer in a live opens the gift sheet, sees the live's gifts and sends one to the anchor. */
@RunWith(RobolectricTestRunner::class)
class GiftSendDialogTest {
    /**
     * Each `idle()` on it runs the callbacks that login, joining and the dialog post to the main
     * thread.
     */
    private val looper = shadowOf(Looper.getMainLooper())

    @Test
    fun opensWithTheLivesGiftsAndSendsTheOneTappedToTheAnchor() {
        TUIRoomEngineImpl.reset()
        IMCloud.reset()
        // the anchor, on another device
        val anchor = TUIRoomEngineImpl().apply { signIn("anchor", IMCloud.genUserSig("anchor"), null) }
        val received = mutableListOf<String>()
        (anchor.getExtension(ExtensionType.LIVE_GIFT_MANAGER) as TUILiveGiftManager).addObserver(object : TUILiveGiftManager.Observer() {
            override fun onReceiveGiftMessage(roomId: String, giftInfo: TUILiveGiftManager.GiftInfo, count: Long, sender: TUIRoomDefine.UserInfo) {
                // One string per gift received, so the assert compares sender, name and count at
                // once.
                received += "${sender.userId} ${giftInfo.name} x$count"
            }
        })
        (anchor.getExtension(ExtensionType.LIVE_LIST_MANAGER) as TUILiveListManager)
            .startLive(TUILiveListManager.LiveInfo().apply { roomInfo.roomId = "live-1"; roomInfo.name = "Live" }, null)
        // the viewer: this app, logged in as its live screen logs in
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        TUILogin.login(activity, 1400000001, "viewer", IMCloud.genUserSig("viewer"), null)
        looper.idle()
        // Joining comes after an idle, so the login's callbacks have run first.
        LiveListStore.shared().joinLive("live-1", null)
        looper.idle()

        val dialog = GiftSendDialog(activity, "live-1", "viewer", "anchor", "session-1")
        dialog.show()
        looper.idle()
        assertTrue(dialog.isShowing)
        val list = dialog.findViewById<GiftListPanelView>(R.id.gift_list_view)!!
        // Each child is taken as a Button; only the first line of its text, the gift name, is
        // compared.
        val gifts = (0 until list.childCount).map { list.getChildAt(it) as Button }
        assertEquals(listOf("Rose", "Heart", "Cake", "Rocket"), gifts.map { it.text.lines().first() })

        // Index 1 is "Heart" in the order just asserted.
        gifts[1].performClick()
        looper.idle()
        assertEquals(listOf("viewer Heart x1"), received)
        // The toast repeats the sent gift's name and count.
        assertEquals("已送出 Heart x1", ShadowToast.getTextOfLatestToast())
        // Leaving and logging out keep the viewer's session out of later tests.
        LiveListStore.shared().leaveLive(null)
        TUILogin.logout(null)
        looper.idle()
    }
}
