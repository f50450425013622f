/*
 * Covers the daily check-in both through the UI and through CheckinManager directly. Before each
 * test the AppCacheManager singleton field is nulled by reflection, and after it the earlier
 * instance is put back. The first test checks in through a room's CheckInDialog and confirms the
 * result with the server. It then pauses and resumes Main so Home shows the new label, and opens
 * the calendar dialog. The second test seeds the check-in preferences so the streak rules can be
 * checked without the server.
 */
package com.talvatec.live.mine

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.talvatec.live.R
import com.talvatec.live.TestApp
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.activity.home.MainActivity
import com.talvatec.live.fragment.home.HomeFragment
import com.talvatec.live.utils.CheckInDialog
import com.talvatec.live.utils.CheckinDetailDialog
import com.talvatec.live.utils.CheckinManager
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
import java.time.LocalDate
import java.util.Calendar

/** The daily check-in, its calendar, and Home's "已签到". */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
class CheckinTest {
    /**
     * This is a getter, so each use builds a new CheckinManager over the running test's
     * application rather than one fixed when the class was constructed.
     */
    private val manager get() = CheckinManager(RuntimeEnvironment.getApplication())

    /** The app's cache is one per process; bound to an earlier test's application it would read that one's check-in file. */
    private val instance = AppCacheManager::class.java.getDeclaredField("instance").apply { isAccessible = true }
    /**
     * Holds whatever instance existed before this test, possibly null, so that cacheBack can
     * restore it exactly.
     */
    private var before: Any? = null

    @Before
    fun cacheOfThisApplication() {
        before = instance.get(null)
        // The static field is cleared only for the duration of this test; cacheBack restores it
        // afterwards.
        instance.set(null, null)
    }

    /** Singletons that took the cache before keep it: it goes back as it was. */
    @After
    fun cacheBack() = instance.set(null, before)

    /**
     * Turns the callback-based status query into a plain answer by idling the test until the
     * callback has set answer, then unwrapping it.
     */
    private fun serverSaysCheckedIn(): Boolean {
        var answer: Boolean? = null
        manager.checkServerCheckinStatus(TestApp.cache.token) { answer = it }
        TestApp.idleUntil { answer != null }
        return answer!!
    }

    @Test
    fun checkingInInARoomMarksTodayOnHomeAndInTheCalendar() {
        TestApp.loginAs("13800000062")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val home = main.get().supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment
        assertEquals("每日签到", home.binding!!.tvCheckinText.text.toString())
        // A fresh account starts unchecked, so the true result later can only come from this
        // dialog's check-in.
        assertFalse(serverSaysCheckedIn())

        // The id returned by the backend is passed into the dialog, which ties the dialog's
        // check-in to one the server has started.
        val checkID = BackendServer.startCheckin(301, 5)
        val dialog = CheckInDialog(main.get(), checkID, 5, ImageView(main.get()))
        dialog.show()
        val button = dialog.findViewById<Button>(R.id.btn_checkin_now)
        TestApp.idleUntil { button.visibility == View.VISIBLE }
        button.performClick()
        TestApp.idleUntil { !dialog.isShowing }
        assertTrue(serverSaysCheckedIn())

        // Cycling the activity through pause and resume is how this test makes Home show the new
        // state. The label is then awaited rather than asserted at once.
        main.pause().resume()
        TestApp.idleUntil { home.binding!!.tvCheckinText.text == "已签到" }

        val detail = CheckinDetailDialog(main.get())
        detail.show()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1", detail.findViewById<TextView>(R.id.tv_continuous_days).text.toString())
        assertEquals("1", detail.findViewById<TextView>(R.id.tv_month_days).text.toString())
        val calendar = detail.findViewById<RecyclerView>(R.id.rv_calendar)
        // Measuring and laying out into a large box makes the RecyclerView bind holders for the
        // month's cells. Without this, findViewHolderForAdapterPosition would return null.
        calendar.measure(0, 0); calendar.layout(0, 0, 1000, 3000)
        // DAY_OF_WEEK is 1 for Sunday, so first counts the blank cells before day 1 in a grid that
        // starts on Sunday. For example, a month starting on a Wednesday (4) gives 3 blanks, and
        // day 10 then sits at position 3 + 10 - 1 = 12.
        val first = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }.get(Calendar.DAY_OF_WEEK) - 1
        val today = calendar.findViewHolderForAdapterPosition(first + LocalDate.now().dayOfMonth - 1)!!.itemView
        assertEquals(View.VISIBLE, today.findViewById<View>(R.id.view_indicator).visibility)
    }

    @Test
    fun oneCheckInADayAndConsecutiveDaysMakeAStreak() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("checkin_preferences", 0)
        // Setting the last check-in to yesterday with a streak of 2 makes today's check-in
        // continue the streak to 3.
        prefs.edit().putString("last_checkin_date", LocalDate.now().minusDays(1).toString()).putInt("continuous_days", 2).commit()
        val first = manager.performCheckin()
        assertTrue(first.isSuccess)
        assertEquals(3, first.continuousDays)
        assertEquals(20, first.rewardPoints)
        val again = manager.performCheckin()
        // A second check-in on the same day fails. Its totalDays of 1 shows that the first
        // check-in was counted only once.
        assertFalse(again.isSuccess)
        assertEquals(1, again.totalDays)

        // Moving the last date two days back lets a check-in happen again today, and the gap
        // breaks the streak, which restarts at 1.
        prefs.edit().putString("last_checkin_date", LocalDate.now().minusDays(2).toString()).commit()
        assertEquals(1, manager.performCheckin().continuousDays)
    }
}
