/*
 * Shows the red-packet balance and hosts the per-channel withdrawal pages in a ViewPager2 with
 * tabs. The balance is drawn first from the cached user. It is then replaced when loadData returns
 * the server's user, which is also written back to the cache. The submit button's enabled state is
 * recomputed on each page change from the fragment being shown, and a click hands the submission
 * to that fragment.
 */
package com.talvatec.live.activity.mine

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.talvatec.live.R
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.databinding.ActivityWithdrawBinding
import com.talvatec.live.fragment.mine.WithdrawFragment
import com.talvatec.live.model.UserInfo
import com.talvatec.live.network.ApiClient
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Red-packet balance withdrawal: the balance on top, one WithdrawFragment per channel (alipay,
 * bankcard) in tabs, and the submit button, enabled once the shown channel has an amount chosen.
 */
class WithdrawActivity : BaseActivity<ActivityWithdrawBinding>() {
    private val cache by lazy { AppCacheManager.getInstance(this) }
    /**
     * Each pair is a channel key for WithdrawFragment and its tab label; the array order fixes the
     * page positions and the tab order.
     */
    private val types = arrayOf("alipay" to "支付宝", "bankcard" to "银行卡")

    override fun getLayoutRes(): Int = R.layout.activity_withdraw

    override fun initView() {
        val b = binding
        b.ivBack.setOnClickListener { finish() }
        b.btnRecord.visibility = View.GONE
        b.btnHelp.text = "立即提现"
        b.btnHelp.isEnabled = false
        // current() is null until the shown page's fragment is attached, and then the click does
        // nothing.
        b.btnHelp.setOnClickListener { current()?.submitWithdrawRequest() }
        b.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = types.size

            override fun createFragment(position: Int): Fragment = WithdrawFragment.newInstance(types[position].first)
        }
        TabLayoutMediator(b.tabLayout, b.viewPager) { tab, i -> tab.text = types[i].second }.attach()
        b.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Page changes re-evaluate the button here; updateSubmitButton is public, so other
            // callers can re-evaluate it as well.
            override fun onPageSelected(position: Int) = updateSubmitButton()
        })
        setupBalanceView(cache.user.amountRemaining)
    }

    override fun initData() = loadData()

    /** ViewPager2's FragmentStateAdapter tags each page "f<itemId>"; item ids are the positions. */
    private fun current() = supportFragmentManager.findFragmentByTag("f${binding.viewPager.currentItem}") as? WithdrawFragment

    fun updateSubmitButton() {
        binding.btnHelp.isEnabled = current()?.isAmountSelected() == true
    }

    fun setupBalanceView(balance: Double) {
        // Locale.US pins the decimal separator to '.', which the two substring calls split on; for
        // example 12.5 formats as "12.50" and shows "12" and ".50".
        val text = String.format(Locale.US, "%.2f", balance)
        binding.tvBalance.text = text.substringBefore('.')
        binding.tvBalanceDecimal.text = "." + text.substringAfter('.')
    }

    /** Reloads the user and shows the balance the server holds. */
    fun loadData() {
        ApiClient.apiService.getUserInfo("Bearer ${cache.token}").enqueue(object : Callback<UserInfo> {
            override fun onResponse(call: Call<UserInfo>, response: Response<UserInfo>) {
                // A response without a body, or a failed call, leaves the cached balance on
                // screen.
                val user = response.body() ?: return
                cache.user = user
                // The isDestroyed check skips the update if the activity closed while the request
                // was in flight.
                runOnUiThread { if (!isDestroyed) setupBalanceView(user.amountRemaining) }
            }

            override fun onFailure(call: Call<UserInfo>, t: Throwable) {}
        })
    }
}
