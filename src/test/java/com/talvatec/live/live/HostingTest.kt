/*
 * Robolectric tests that drive the hosting and live-list activities against the room engine and
 * TUICore login. They check toasts, button states, started intents and whether the live list
 * manager can still find a room. clean runs before and after every test and resets IMCloud and
 * TUIRoomEngineImpl, so no room or login carries into the next test. tuiLogin and liveExists turn
 * callback-based SDK calls into blocking checks by idling until a flag set in the callback
 * changes. View.all flattens a window's view tree, so tests find views by type or text rather than
 * by id.
 */
package com.talvatec.live.live

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridLayout
import android.widget.TextView
import com.talvatec.live.R
import com.talvatec.live.TestApp
import com.talvatec.live.activity.live.AudienceActivity
import com.talvatec.live.activity.live.LiveAnchorActivity
import com.talvatec.live.activity.live.LiveListActivity
import com.talvatec.live.activity.live.SingleColumnLiveListActivity
import com.talvatec.live.activity.live.StartLiveActivity
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager
import com.tencent.cloud.tuikit.engine.impl.room.TUIRoomEngineImpl
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine
import com.tencent.imsdk.v2.IMCloud
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Hosting a live and the live-kit lists, over the room-engine stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class HostingTest {
    @Before
    @After
    fun clean() {
        IMCloud.reset()
        TUIRoomEngineImpl.reset()
    }

    /** Logged in to the app as [phone], then to TUICore with the user's signature, as the live room logs in. */
    private fun tuiLogin(phone: String) {
        TestApp.loginAs(phone)
        val u = TestApp.cache.user
        // Only onSuccess sets this flag. onError throws through error(), so a failed login never
        // turns into a quiet wait.
        var done = false
        // Uses the cached user's numeric id as a string and its userSign, under the SDK app id
        // from the cached api config. loginAs must have filled the cache first.
        TUILogin.login(RuntimeEnvironment.getApplication(), TestApp.cache.apiConfig.getLiveSDKAppID(), u.id.toString(), u.userSign,
            object : TUICallback() {
                override fun onSuccess() { done = true }
                override fun onError(errorCode: Int, errorMessage: String?) = error(errorMessage ?: "")
            })
        // Idles the looper until the callback has run, rather than reading done right after the
        // call.
        TestApp.idleUntil { done }
    }

    private fun liveExists(id: String): Boolean {
        // Has three states: null while the query is pending, true on success and false on any
        // error. This lets the wait tell no answer apart from a negative one.
        var found: Boolean? = null
        (TUIRoomEngine.sharedInstance().getExtension(TUICommonDefine.ExtensionType.LIVE_LIST_MANAGER) as TUILiveListManager)
            .getLiveInfo(id, object : TUILiveListManager.LiveInfoCallback {
                override fun onSuccess(liveInfo: TUILiveListManager.LiveInfo) { found = true }
                override fun onError(error: TUICommonDefine.Error?, message: String?) { found = false }
            })
        TestApp.idleUntil { found != null }
        return found!!
    }

    /**
     * Pre-order list of this view and all its descendants, with each child's subtree in child
     * order. A view that is not a ViewGroup yields only itself. For example, a root with children
     * A (holding B) and C gives [root, A, B, C].
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun startLiveCreatesAndDestroysItsRoomOnlyAfterTuiLogin() {
        // Logs in to the app only, not to TUICore, so the first click takes the not-logged-in
        // path.
        TestApp.loginAs("13900000401")
        val a = Robolectric.buildActivity(StartLiveActivity::class.java).setup().get()
        a.binding!!.btnStartLive.performClick()
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        tuiLogin("13900000401")
        a.binding!!.btnStartLive.performClick()
        // The start button turning disabled marks the end of room creation; the toast and the stop
        // button are checked after it.
        TestApp.idleUntil { !a.binding!!.btnStartLive.isEnabled }
        assertEquals("直播间创建成功", ShadowToast.getTextOfLatestToast())
        assertTrue(a.binding!!.btnStopLive.isEnabled)
        // Asks the live list manager directly for the room id the activity creates, independent of
        // the UI.
        assertTrue(liveExists("test_room_001"))
        a.binding!!.btnStopLive.performClick()
        TestApp.idleUntil { a.binding!!.btnStartLive.isEnabled }
        assertEquals("直播间已关闭", ShadowToast.getTextOfLatestToast())
        // After stopping, the same lookup takes the error callback.
        assertFalse(liveExists("test_room_001"))
    }

    @Test
    fun anAnchorGoesLiveAndTheLiveListsOpenItsRoom() {
        // The anchor activity needs the TUICore login as well as the app login.
        tuiLogin("13900000402")
        val anchor = Robolectric.buildActivity(LiveAnchorActivity::class.java).setup().get()
        (anchor.window.decorView.all().single { it is Button && it.text == "开始直播" }).performClick()
        // Polls the room by id, because the room only appears once the click's work has run on the
        // looper.
        TestApp.idleUntil { liveExists("live_1236666") }

        // Both list activities must show the same live and open it the same way; each pass builds
        // a fresh activity.
        for (c in listOf(LiveListActivity::class.java, SingleColumnLiveListActivity::class.java)) {
            val list = Robolectric.buildActivity(c).setup().get()
            // Matches the row by text ending in the room id, so the list may put any prefix before
            // the id.
            TestApp.idleUntil { list.window.decorView.all().any { it is TextView && it.text.endsWith("live_1236666") } }
            list.window.decorView.all().first { it is TextView && it.text.endsWith("live_1236666") }.performClick()
            // Pops the intent that this list activity started from its shadow.
            val room = shadowOf(list).nextStartedActivity
            assertEquals(AudienceActivity::class.java.name, room.component!!.className)
            assertEquals("live_1236666", room.getStringExtra("roomId"))
        }
    }

    @Test
    fun theListsMenuSwitchesBetweenOneAndTwoColumns() {
        tuiLogin("13900000403")
        val list = Robolectric.buildActivity(LiveListActivity::class.java).setup().get()
        assertTrue(list.supportActionBar!!.isShowing) // the menu's bar
        // single() fails the test unless the window holds exactly one GridLayout.
        fun columns() = list.window.decorView.all().filterIsInstance<GridLayout>().single().columnCount
        assertEquals(2, columns())
        // The shadow routes the click through the activity's options-menu handling by item id.
        shadowOf(list).clickMenuItem(R.id.action_single_column)
        assertEquals(1, columns())
        shadowOf(list).clickMenuItem(R.id.action_double_column)
        assertEquals(2, columns())
    }
}
