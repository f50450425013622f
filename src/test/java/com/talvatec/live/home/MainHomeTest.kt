/*
 * Drives MainActivity under Robolectric against BackendServer. Each test logs in through TestApp,
 * fetches the API config and builds Main, then taps views and waits in TestApp.idleUntil until
 * lists, dialogs or tabs reach what the backend's answers produce. homeListsAndTabs walks Home's
 * hot-search tags, the booking list, the Live, Profile and Video tabs and the feedback button.
 * upgradeDialog and theConfigSwitchHidesTheLiveTab change server config before building Main and
 * restore it in finally, because that config outlives the test. The controller field holds the
 * last Main built, so a test can recreate it.
 */
package com.talvatec.live.home

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.talvatec.live.R
import com.talvatec.live.TestApp
import com.talvatec.live.activity.home.MainActivity
import com.talvatec.live.activity.mine.FeedbackActivity
import com.talvatec.live.activity.video.VideoActivity
import com.talvatec.live.activity.video.VideoCategoryActivity
import com.talvatec.live.fragment.home.HomeFragment
import com.talvatec.live.fragment.video.VideoFragment
import com.talvatec.live.widgets.CustomTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Main's tabs and Home's lists against the backend stand-in, logged in with a bound shop. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
class MainHomeTest {
    /**
     * Set by main() each time it builds Main; only theConfigSwitchHidesTheLiveTab reads it, to
     * recreate the activity.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /** Logged in and the config fetched, as Splash leaves it, then Main started. */
    private fun main(): MainActivity {
        // The backend comes first and the cache is cleared next, so no token or config from an
        // earlier test, or from an earlier main() call in the same test, reaches this login.
        TestApp.backend()
        TestApp.cache.clearAllCache()
        TestApp.loginAs("13800000001")
        var fetched = false
        // fetchApiConfig answers through a callback. The flag lets idleUntil run the looper until
        // that callback fires, so Main is built only after the config fetch has finished.
        TestApp.cache.fetchApiConfig("") { fetched = true }
        TestApp.idleUntil { fetched }
        // setup() drives create, start and resume. The controller is kept for a later recreate().
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()
    }

    /**
     * Gives -1 while no adapter is set, so a wait for 0 items cannot pass before the list has an
     * adapter.
     */
    private fun count(rv: RecyclerView) = rv.adapter?.itemCount ?: -1

    private fun tab(a: MainActivity, id: Int) {
        // Sleeping just past that window keeps back-to-back tab() calls from being dropped. The
        // wait below then runs the looper until the menu reports the new selection.
        Thread.sleep(310) // Main ignores taps within 300 ms of the last one
        a.binding.bottomNavigation.selectedItemId = id
        TestApp.idleUntil { a.binding.bottomNavigation.selectedItemId == id }
    }

    @Test
    fun homeListsAndTabs() {
        val a = main()
        // Home is found by its tag. binding!! fails at once if setup() has not created Home's
        // view.
        val home = a.supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment
        val b = home.binding!!
        val tags = b.headerTop.llHotSearchContainer
        // Waits for every list Home loads: three hot-search tags, four videos, three news items
        // and three bookings. Only CustomTextView children count as tags, so other views in the
        // container are ignored.
        TestApp.idleUntil {
            (0 until tags.childCount).count { tags.getChildAt(it) is CustomTextView } == 3 &&
                count(b.homeVideoNewsSection.rvVideos) == 4 && count(b.homeVideoNewsSection.rvNews) == 3 &&
                count(b.rvLiveBookingHome) == 3
        }
        // booking a live that has not started (the first is on air) asks first, then books it on the server
        val booked = TestApp.rows("bookings").size
        // Position 2 is a live that has not started. Its book button opens an AlertDialog, and the
        // dialog's positive button sends the booking, so the bookings table grows by exactly one
        // row.
        b.rvLiveBookingHome.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.btn_book).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestApp.idleUntil { TestApp.rows("bookings").size == booked + 1 }

        // The first hot-search tag opens VideoCategoryActivity with the tag's key in type_key.
        // nextStartedActivity takes the intent off Robolectric's queue.
        tags.getChildAt(0).performClick()
        val cat = shadowOf(a).nextStartedActivity
        assertEquals(VideoCategoryActivity::class.java.name, cat.component?.className)
        assertEquals("diet", cat.getStringExtra("type_key"))

        // the first taps on Live and Profile reach fragments that are not attached yet
        tab(a, R.id.nav_live)
        // isVisible, not just a non-null lookup, shows that the first tap both added and showed
        // the fragment.
        TestApp.idleUntil { a.supportFragmentManager.findFragmentByTag("LiveFragment")?.isVisible == true }
        tab(a, R.id.nav_profile)
        TestApp.idleUntil { a.supportFragmentManager.findFragmentByTag("ProfileFragment")?.isVisible == true }
        val fab = a.findViewById<View>(R.id.fab_feedback)
        // The feedback button is hidden while Profile is shown.
        assertEquals(View.GONE, fab.visibility)

        tab(a, R.id.nav_video)
        val video = a.supportFragmentManager.findFragmentByTag("VideoFragment") as VideoFragment
        val rv = video.binding!!.rvVideo
        // Both the count and a bound view holder are needed, because itemCount can reach 4 before
        // layout creates the holder that is clicked next.
        TestApp.idleUntil { count(rv) == 4 && rv.findViewHolderForAdapterPosition(0) != null }
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val watch = shadowOf(a).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, watch.component?.className)
        assertEquals("v101", watch.getStringExtra("videoID"))
        // Only the URL's suffix is fixed: the H5 video path followed by the id.
        assertTrue(watch.getStringExtra("video_url")!!.endsWith("H5/Video?id=v101"))

        // Once Profile is left, the feedback button shows again and opens FeedbackActivity.
        assertEquals(View.VISIBLE, fab.visibility)
        fab.performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
    }

    @Test
    fun upgradeDialog() {
        // Server config is shared with later tests, so finally restores lastVersion and
        // forceUpdate whether or not an assertion fails.
        try {
            // With lastVersion 99.0 and forceUpdate true, Main shows an upgrade dialog that has no
            // reject button and that Back does not close.
            BackendServer.setConfig("lastVersion", "99.0")
            BackendServer.setConfig("forceUpdate", "true")
            main()
            val forced = ShadowDialog.getLatestDialog()
            assertEquals(View.GONE, forced.findViewById<View>(R.id.btn_reject).visibility)
            forced.onBackPressed()
            assertTrue(forced.isShowing)

            BackendServer.setConfig("forceUpdate", "false")
            // main() clears the cache and builds a new Main, so this is a new dialog. With
            // forceUpdate false, its reject button closes it.
            main()
            val optional = ShadowDialog.getLatestDialog()
            assertTrue(optional !== forced && optional.isShowing)
            optional.findViewById<View>(R.id.btn_reject).performClick()
            assertFalse(optional.isShowing)

            // An empty lastVersion shows no dialog, so the latest dialog is still the one closed
            // above.
            BackendServer.setConfig("lastVersion", "")
            main()
            assertTrue(ShadowDialog.getLatestDialog() === optional)
        } finally {
            BackendServer.setConfig("lastVersion", "1.0.0")
            BackendServer.setConfig("forceUpdate", "false")
        }
    }

    @Test
    fun theConfigSwitchHidesTheLiveTab() {
        try {
            // With hideLive true, the Live item stays in the bottom menu but is not visible.
            BackendServer.setConfig("hideLive", "true")
            val a = main()
            assertFalse(a.binding.bottomNavigation.menu.findItem(R.id.nav_live).isVisible)
            // rebuilt on the Video tab, Main stays there
            tab(a, R.id.nav_video)
            // recreate() rebuilds Main as a configuration change would. The selected Video tab and
            // the shown VideoFragment must survive it.
            controller.recreate()
            val again = controller.get()
            assertEquals(R.id.nav_video, again.binding.bottomNavigation.selectedItemId)
            assertFalse(again.supportFragmentManager.findFragmentByTag("VideoFragment")!!.isHidden)
        } finally {
            BackendServer.setConfig("hideLive", "false")
        }
    }
}
