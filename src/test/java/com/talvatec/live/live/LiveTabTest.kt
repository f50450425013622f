/*
 * Robolectric tests of the Live tab in MainActivity and of the booking and detail activities, run
 * against the test backend through TestApp. Each test logs in with its own phone number, opens
 * MainActivity and reaches LiveFragment by its fragment tag. It then switches sub-tabs and reads
 * the RecyclerView's rows as (title, action label) pairs. Bookings are checked both on screen and
 * in the backend's bookings table, and dialogs are answered through confirm. The refusal test
 * changes a room's live status on BackendServer and restores it in finally.
 */
package com.talvatec.live.live

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.talvatec.live.R
import com.talvatec.live.TestApp
import com.talvatec.live.activity.home.MainActivity
import com.talvatec.live.activity.live.AudienceActivity
import com.talvatec.live.activity.live.LiveBookingActivity
import com.talvatec.live.activity.live.LiveDetailActivity
import com.talvatec.live.fragment.live.LiveFragment
import com.talvatec.live.model.LiveRoomItem
import com.talvatec.live.network.ApiClient
import com.talvatec.live.util.LiveNavigationHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The Live tab's three lists from the backend, booking an upcoming live, the booking and detail pages. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.tencent.mm.opensdk"], qualifiers = "h2000dp")
class LiveTabTest {
    /**
     * Set by openLiveTab, which every tab-based test must call before touching main or live.
     */
    private lateinit var main: MainActivity
    private lateinit var live: LiveFragment
    /**
     * Getters rather than stored values, so they follow the fragment's current binding and the
     * current cached user.
     */
    private val rv get() = live.binding!!.rvLive
    private val uid get() = TestApp.cache.user.id

    private fun tab(id: Int) {
        // Only the bottom-bar items wait; sub-tab ids are clicked at once.
        if (id == R.id.nav_home || id == R.id.nav_live) Thread.sleep(350) // the bottom bar takes one tap per 300 ms
        main.findViewById<View>(id).performClick()
        // The switch counts as done once the fragment is resumed and its swipe refresh has
        // stopped.
        TestApp.idleUntil { live.isResumed && !live.binding!!.swipeRefresh.isRefreshing }
    }

    private fun openLiveTab(phone: String) {
        TestApp.loginAs(phone)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.nav_live).performClick()
        // Polls by tag, because the fragment the click adds is not resumed until the looper runs.
        TestApp.idleUntil { (main.supportFragmentManager.findFragmentByTag("LiveFragment") as? LiveFragment)?.isResumed == true }
        live = main.supportFragmentManager.findFragmentByTag("LiveFragment") as LiveFragment
        // Drains every intent MainActivity started during setup, so later nextStartedActivity
        // calls see only the ones the test causes.
        while (shadowOf(main).nextStartedActivity != null) Unit
    }

    /**
     * One entry per adapter position. A position with no bound view holder becomes null and so
     * never equals an expected pair. The class's tall h2000dp qualifier keeps the rows on screen.
     */
    private fun shown() = (0 until rv.adapter!!.itemCount).map { i ->
        rv.findViewHolderForAdapterPosition(i)?.itemView?.let { it.text(R.id.tv_room_title) to it.text(R.id.btn_action) }
    }

    /** Waits until the list shows these rows (title, action label). */
    private fun shows(vararg rows: Pair<String, String>) {
        // Swallows the wait's failure, so the assertion below reports expected and actual rows
        // instead of a timeout.
        runCatching { TestApp.idleUntil(5000) { shown() == rows.toList() } }
        assertEquals(rows.toList(), shown())
    }

    /**
     * Throws if position i has no bound view holder.
     */
    private fun row(i: Int) = rv.findViewHolderForAdapterPosition(i)!!.itemView

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun confirm(): AlertDialog {
        // Waits for the latest dialog to be a showing AlertDialog, then taps its positive button
        // and returns it.
        TestApp.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return (ShadowDialog.getLatestDialog() as AlertDialog).apply { getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
    }

    @Test
    fun listsBooksAndEntersLives() {
        openLiveTab("13900000201")
        shows("春季养生大讲堂" to "进入")
        tab(R.id.tab_upcoming)
        shows("高血压的日常管理" to "预约", "糖尿病饮食误区" to "预约")
        // Books the second upcoming live through its action button; a confirmation dialog comes
        // first.
        row(1).findViewById<View>(R.id.btn_action).performClick()
        confirm()
        shows("高血压的日常管理" to "预约", "糖尿病饮食误区" to "已预约")
        assertEquals("预约成功！", ShadowToast.getTextOfLatestToast())
        // The backend holds exactly one booking of room 303 for this user, so the label is backed
        // by the server.
        assertEquals(1, TestApp.rows("bookings").count { it["userID"].asInt == uid && it["roomID"].asInt == 303 })
        // a booked live asks nothing more
        val shown = ShadowDialog.getLatestDialog()
        row(1).performClick()
        // Tapping the booked row opened no new dialog: the latest dialog is still the one
        // confirmed above.
        assertEquals(shown, ShadowDialog.getLatestDialog())
        // Main's other tab and back: the list comes again from the backend, still booked
        tab(R.id.nav_home)
        tab(R.id.nav_live)
        shows("高血压的日常管理" to "预约", "糖尿病饮食误区" to "已预约")

        tab(R.id.tab_ended)
        shows("八段锦跟练" to "回放")
        row(0).performClick()
        assertEquals("暂无回放", ShadowToast.getTextOfLatestToast())
        // The ended live without a replay only shows a toast and starts nothing.
        assertNull(shadowOf(main).nextStartedActivity)

        tab(R.id.tab_live)
        shows("春季养生大讲堂" to "进入")
        row(0).performClick()
        val room = shadowOf(main).nextStartedActivity
        assertEquals(AudienceActivity::class.java.name, room.component!!.className)
        // The room's numeric id 301 arrives as the roomId string extra.
        assertEquals("301", room.getStringExtra("roomId"))
    }

    @Test
    fun aBookingTheServerRefusesLeavesTheLiveUnbooked() {
        openLiveTab("13900000202")
        tab(R.id.tab_upcoming)
        shows("高血压的日常管理" to "预约", "糖尿病饮食误区" to "预约")
        // Marks room 303 as started on the backend after the list has loaded, so the page still
        // offers booking while the server answers differently.
        BackendServer.setLiveStatus(303, 1)
        try {
            row(1).findViewById<View>(R.id.btn_action).performClick()
            confirm()
            TestApp.idleUntil { ShadowToast.getTextOfLatestToast() == "直播已开始，请直接观看" }
            assertEquals("预约", row(1).text(R.id.btn_action))
        } finally {
            // Restored in finally because BackendServer state outlives the test.
            BackendServer.setLiveStatus(303, 0)
        }
    }

    @Test
    fun theBookingPageBooksTheRoomItsCallerSends() {
        TestApp.loginAs("13900000203")
        // Fetches rooms straight from the api with the cached token, to build the item the helper
        // navigates with.
        val rooms = ApiClient.apiService.getLiveRooms("Bearer " + TestApp.cache.token, null).execute().body()!!
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        while (shadowOf(main).nextStartedActivity != null) Unit
        // Given room 302, the helper starts the booking page. Its intent is captured and replayed
        // into LiveBookingActivity, so the page books what the caller sent.
        LiveNavigationHelper.navigateToLiveRoom(main, LiveRoomItem(rooms.single { it.roomID == 302 }))
        val intent: Intent = shadowOf(main).nextStartedActivity
        val page = Robolectric.buildActivity(LiveBookingActivity::class.java, intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rv_live_list)
        TestApp.idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        val item = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("高血压的日常管理", item.text(R.id.tv_title))
        item.findViewById<View>(R.id.btn_book).performClick()
        confirm()
        TestApp.idleUntil { list.findViewHolderForAdapterPosition(0)?.itemView?.text(R.id.btn_book) == "已预约" }
        assertEquals("预约成功！开播前15分钟将通知您", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theDetailPageShowsTheLiveItIsSent() {
        TestApp.loginAs("13900000204")
        // The detail page takes its two texts from the title and sub extras.
        val page = Robolectric.buildActivity(LiveDetailActivity::class.java,
            Intent().putExtra("title", "八段锦跟练").putExtra("sub", "跟着老师一起练八段锦")).setup().get()
        assertEquals("八段锦跟练", page.binding!!.tvTitle.text.toString())
        assertEquals("跟着老师一起练八段锦", page.binding!!.tvSub.text.toString())
    }
}
