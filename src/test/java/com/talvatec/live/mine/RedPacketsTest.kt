/*
 * Tests the red-packet lists and withdrawal. Both list screens must show one table row per packet
 * plus one more. Withdrawal is driven through WithdrawActivity's pager: a tab chooses the channel,
 * and tapping an amount enables btnHelp, which submits after a confirm dialog. The new balance is
 * checked on the withdraw screen, in the stored row, in the cached user and on the list after
 * resume. A withdrawal larger than the balance is refused. A reply that arrives after the page is
 * destroyed must still update the cache.
 */
package com.talvatec.live.mine

import android.content.DialogInterface
import android.os.Looper
import android.widget.Button
import com.talvatec.live.TestApp
import com.talvatec.live.activity.mine.RedPacketsActivity
import com.talvatec.live.activity.mine.RedPacketsActivity2
import com.talvatec.live.activity.mine.WithdrawActivity
import com.talvatec.live.fragment.mine.WithdrawFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The user's red packets, and withdrawing the balance to a channel. */
@RunWith(RobolectricTestRunner::class)
class RedPacketsTest {
    @Test
    fun bothScreensListTheUsersPackets() {
        TestApp.loginAs()
        val n = TestApp.cache.user.redPackets
        // At least two packets, so the row and count checks cover more than one entry.
        assertTrue(n >= 2)
        val a = Robolectric.buildActivity(RedPacketsActivity::class.java).setup().get()
        // For n packets the table has n + 1 children.
        TestApp.idleUntil { a.binding.tableRedPackets.childCount == n + 1 }
        assertEquals("获得收益：${n}次", a.binding.tvRedPacketsCount.text.toString())
        val b = Robolectric.buildActivity(RedPacketsActivity2::class.java).setup().get()
        TestApp.idleUntil { b.binding.tableRedPackets.childCount == n + 1 }
    }

    /**
     * Set by each test before it calls withdraw.
     */
    private lateinit var w: WithdrawActivity

    private fun withdraw(tab: Int, amount: String) {
        // Switching without smooth scrolling changes the page at once, and idling lets the pager
        // attach that page's fragment.
        w.binding.viewPager.setCurrentItem(tab, false)
        shadowOf(Looper.getMainLooper()).idle()
        // ViewPager2's FragmentStateAdapter tags each fragment "f" plus its item id, which
        // defaults to the position.
        val f = w.supportFragmentManager.findFragmentByTag("f$tab") as WithdrawFragment
        val amounts = f.binding!!.amountContainer
        (0 until amounts.childCount).map { amounts.getChildAt(it) as Button }.first { it.text == amount }.performClick()
        assertTrue(w.binding.btnHelp.isEnabled)
        w.binding.btnHelp.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Advances the main looper clock by 600 ms, so work posted with a delay up to that runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /**
     * The balance is shown in two views, and joining them gives the full figure.
     */
    private fun balance() = w.binding.tvBalance.text.toString() + w.binding.tvBalanceDecimal.text

    @Test
    fun withdrawingLowersTheBalanceAndMoreThanItIsRefused() {
        TestApp.loginAs()
        val before = TestApp.cache.user.amountRemaining
        val list = Robolectric.buildActivity(RedPacketsActivity2::class.java).setup()
        // The list shows the remaining amount with two decimals, for example 25.5 as 25.50.
        assertEquals(String.format("%.2f", before), list.get().binding.tvAmount.text.toString())
        list.get().binding.btnWithdraw.performClick()
        val i = shadowOf(list.get()).nextStartedActivity
        assertEquals(WithdrawActivity::class.java.name, i.component!!.className)
        w = Robolectric.buildActivity(WithdrawActivity::class.java, i).setup().get()
        // Before an amount is chosen, the submit button is disabled.
        assertTrue(!w.binding.btnHelp.isEnabled)

        withdraw(1, "¥10")
        // For example, a balance of 25.5 minus 10 is expected to read 15.50.
        val after = String.format("%.2f", before - 10)
        TestApp.idleUntil { balance() == after }
        // Tab 1 is stored as channel 2, so the tab index and the channel number differ.
        assertEquals(2, TestApp.rows("withdrawals").last()["channel"].asInt)
        TestApp.idleUntil { TestApp.cache.user.amountRemaining == before - 10 }
        // Resuming the list makes it show the lowered amount.
        list.pause().resume()
        assertEquals(after, list.get().binding.tvAmount.text.toString())

        ShadowToast.reset()
        // ¥50 is more than the balance left, so the server refuses it.
        withdraw(0, "¥50")
        TestApp.idleUntil { ShadowToast.getTextOfLatestToast() == "提现失败：余额不足" }
        // After the refusal, the balance shown is unchanged.
        assertEquals(after, balance())
    }

    @Test
    fun aWithdrawalAnsweredAfterThePageClosedStillLowersTheStoredBalance() {
        TestApp.loginAs()
        val before = TestApp.cache.user.amountRemaining
        val page = Robolectric.buildActivity(WithdrawActivity::class.java).setup()
        w = page.get()
        withdraw(1, "¥10")
        // The page is destroyed before the answer is handled, so only the cache can show the
        // result.
        page.pause().stop().destroy()
        TestApp.idleUntil { TestApp.cache.user.amountRemaining == before - 10 }
    }
}
