/*
 * Shows withdrawal choices for one channel, taken from the "withdraw_type" argument, where
 * "alipay" selects Alipay and any other string selects the bank card. initView builds one button
 * per fixed amount. A tap stores selectedAmount and calls updateSubmitButton on the host
 * WithdrawActivity, while isAmountSelected and isAccountReady expose the state. Each onResume, and
 * each RESULT_OK activity result, reloads the bound flag from SharedPreferences after 500 ms.
 * submitWithdrawRequest opens a confirmation, and confirming sends the withdraw call after another
 * 500 ms. On code 0 it saves the returned balance to AppCacheManager and refreshes the activity.
 */
package com.talvatec.live.fragment.mine

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talvatec.live.R
import com.talvatec.live.activity.mine.WithdrawActivity
import com.talvatec.live.base.BaseFragment
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.databinding.FragmentWithdrawBinding
import com.talvatec.live.network.ApiClient
import com.talvatec.live.network.apiJModel
import com.talvatec.live.util.ToastUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WithdrawFragment : BaseFragment<FragmentWithdrawBinding>() {

    // View引用
    private lateinit var tvAmountSelected: TextView
    private lateinit var tvAccountInfo: TextView
    private lateinit var tvFeeHint: TextView
    /**
     * Set in initView; shown and hidden around the delayed work in loadAccountInfo and
     * performWithdraw.
     */
    private lateinit var progressBar: ProgressBar
    private lateinit var amountContainer: LinearLayout


    // 数据
    private var withdrawType = "alipay" // 提现类型，默认 "alipay"
    /**
     * Written only by the delayed block in loadAccountInfo, so it reads false until the first load
     * after onResume finishes.
     */
    private var isAccountBound = false
    /**
     * Stays 0.0 until a button is tapped, which isAmountSelected reports as false.
     */
    private var selectedAmount = 0.0

    companion object {
        private const val ARG_TYPE = "withdraw_type"
        /**
         * setupAmountButtons uses this array for "alipay" and the bank card array for every other
         * type.
         */
        private val AMOUNTS_ALIPAY = doubleArrayOf(10.0, 30.0, 50.0)
        private val AMOUNTS_BANKCARD = doubleArrayOf(10.0, 30.0, 50.0)

        /**
         * The type travels in the arguments Bundle, so it survives fragment re-creation by the
         * system.
         */
        @JvmStatic
        fun newInstance(type: String): WithdrawFragment {
            val fragment = WithdrawFragment()
            val args = Bundle()
            args.putString(ARG_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutRes(): Int = R.layout.fragment_withdraw

    override fun initData() {
        // 初始化时不需要加载数据，数据在 onResume 中加载
    }

    override fun initView() {
        // 获取提现类型
        withdrawType = arguments?.getString(ARG_TYPE, "alipay") ?: "alipay"

        // 初始化View
        tvAmountSelected = binding!!.tvAmountSelected
        // Each binding!! throws if the binding is still null when initView runs.
        amountContainer = binding!!.amountContainer
        tvAccountInfo = binding!!.tvAccountInfo
        tvFeeHint = binding!!.tvFeeHint
        progressBar = binding!!.progressBar


        // 设置金额选项
        setupAmountButtons()

        // 更新UI
        updateUI()
    }

    /**
     * 设置金额选项按钮
     */
    private fun setupAmountButtons() {
        // Clearing first means a repeated call rebuilds the row instead of appending duplicates.
        amountContainer.removeAllViews()

        val amounts = if (withdrawType == "alipay") AMOUNTS_ALIPAY else AMOUNTS_BANKCARD

        for (amount in amounts) {
            val button = createAmountButton(amount)
            amountContainer.addView(button)

            // 设置间距
            val params = button.layoutParams as LinearLayout.LayoutParams
            // The cast holds because createAmountButton already set LinearLayout.LayoutParams;
            // every button, the last included, gets an 8 dp right margin.
            params.setMargins(0, 0, dpToPx(8), 0)
            button.layoutParams = params
        }
    }

    /**
     * 创建金额按钮
     */
    private fun createAmountButton(amount: Double): Button {
        val button = Button(requireContext())
        // %.0f drops the fraction, so 10.0 shows as ¥10, while the selected summary uses %.2f and
        // shows ¥10.00.
        val amountText = "¥${String.format("%.0f", amount)}"
        button.text = amountText
        button.tag = amount
        button.setBackgroundResource(R.drawable.bg_amount_unselected)
        button.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        button.setPadding(dpToPx(16), dpToPx(8), dpToPx(16), dpToPx(8))
        button.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        button.setOnClickListener {
            selectAmountButton(it, amount)
        }

        return button
    }

    /**
     * 选中金额按钮
     */
    private fun selectAmountButton(selectedButton: View, amount: Double) {
        // 重置所有按钮样式
        for (i in 0 until amountContainer.childCount) {
            // Every Button child is reset, so exactly one button keeps the selected style after
            // each tap.
            val child = amountContainer.getChildAt(i)
            if (child is Button) {
                child.setBackgroundResource(R.drawable.bg_amount_unselected)
                child.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
            }
        }

        // 设置选中按钮样式
        selectedButton.setBackgroundResource(R.drawable.bg_amount_selected)
        (selectedButton as Button).setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

        selectedAmount = amount
        // For example, tapping the 30 button shows ¥30.00 here.
        tvAmountSelected.text = "¥${String.format("%.2f", amount)}"



        // 通知 Activity 更新提交按钮状态
        (activity as? WithdrawActivity)?.updateSubmitButton()
    }

    /**
     * 加载账户信息
     */
    private fun loadAccountInfo() {
        // After 500 ms on the main thread, the block reads the bound flag for the current channel,
        // fills tvAccountInfo with a fixed label in a success or warning color, and calls
        // updateUI.
        progressBar.visibility = View.VISIBLE

        // 模拟网络请求
        Handler(Looper.getMainLooper()).postDelayed({
            // The block can run after the fragment is detached, and requireContext would then
            // throw, so it returns first.
            if (!isAdded) return@postDelayed
            progressBar.visibility = View.GONE

            if (withdrawType == "alipay") {
                // 检查是否已绑定支付宝
                isAccountBound = checkAlipayBound()

                if (isAccountBound) {
                    tvAccountInfo.text = "支付宝：158****8888"
                    tvAccountInfo.setTextColor(ContextCompat.getColor(requireContext(), R.color.md_success))
                } else {
                    tvAccountInfo.text = "未绑定支付宝账户，请点击绑定"
                    tvAccountInfo.setTextColor(ContextCompat.getColor(requireContext(), R.color.md_warning))
                }
            } else {
                // 检查是否已绑定银行卡
                isAccountBound = checkBankCardBound()

                if (isAccountBound) {
                    tvAccountInfo.text = "工商银行 尾号8888"
                    tvAccountInfo.setTextColor(ContextCompat.getColor(requireContext(), R.color.md_success))
                } else {
                    tvAccountInfo.text = "未绑定银行卡，请点击绑定"
                    tvAccountInfo.setTextColor(ContextCompat.getColor(requireContext(), R.color.md_warning))
                }
            }

            updateUI()
        }, 500)
    }

    /**
     * 检查支付宝是否已绑定
     */
    private fun checkAlipayBound(): Boolean {
        // 从 SharedPreferences 读取
        val sharedPref = requireContext().getSharedPreferences("user_info", android.content.Context.MODE_PRIVATE)
        // A missing key reads as false, so the account counts as unbound until the flag is stored.
        return sharedPref.getBoolean("alipay_bound", false)
    }

    /**
     * 检查银行卡是否已绑定
     */
    private fun checkBankCardBound(): Boolean {
        // 从 SharedPreferences 读取
        val sharedPref = requireContext().getSharedPreferences("user_info", android.content.Context.MODE_PRIVATE)
        // Same "user_info" preferences as checkAlipayBound, with its own key.
        return sharedPref.getBoolean("bankcard_bound", false)
    }


    /**
     * 提交提现申请
     */
    fun submitWithdrawRequest() {
        // Nothing is sent here; the request goes out only when the dialog's confirm button is
        // pressed.
        showConfirmDialog()
    }

    /**
     * 显示确认弹窗
     */
    private fun showConfirmDialog() {
        val amount = selectedAmount
        // For example, the bank card type sends channel 2.
        val channel = if (withdrawType == "alipay") 1 else 2

        val message = buildString {
            append("提现金额：¥${String.format("%.2f", amount)}\n")
        }

        // The confirm handler reads selectedAmount again when tapped, and "取消" with a null
        // listener just dismisses the dialog.
        AlertDialog.Builder(requireContext())
            .setTitle("确认提现")
            .setMessage(message)
            .setPositiveButton("确认提现") { _, _ ->
                performWithdraw(selectedAmount, channel)
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * 执行提现请求
     */
    private fun performWithdraw(amount: Double, channel: Int) {
        progressBar.visibility = View.VISIBLE
        // Taken while still attached, so the callbacks below can toast and reach the cache even
        // after the fragment detaches.
        val appContext = requireContext().applicationContext

        // 延迟 500ms 后发起提现请求
        Handler(Looper.getMainLooper()).postDelayed({
            // The spinner hides before the call is enqueued, so it does not stay visible during
            // the network wait.
            progressBar.visibility = View.GONE

            // The cached token goes in a Bearer header, and on Android Retrofit delivers these
            // callbacks on the main thread.
            ApiClient.apiService.withdraw("Bearer ${AppCacheManager.getInstance(appContext).token}", amount, channel).enqueue(object : Callback<apiJModel> {
                override fun onResponse(call: Call<apiJModel>, response: Response<apiJModel>) {
                    // A non-2xx status and an empty body both end in the plain failure toast of
                    // the else branch.
                    if (response.isSuccessful && response.body() != null) {
                        val res = response.body()!!
                        // Only code 0 counts as success; any other code shows the server's
                        // message.
                        if (res.code == 0) {
                            // data is parsed through its string form, so 120.5 gives 120.5, and
                            // anything that fails to parse becomes 0.0.
                            val newBal = try { res.data.toString().toDouble() } catch (_: Exception) { 0.0 }
                            // The cache is updated before the isAdded check, so the balance
                            // changes even if the page has already closed.
                            AppCacheManager.getInstance(appContext).user.amountRemaining = newBal
                            AppCacheManager.getInstance(appContext).fetchUser(0)
                            // A page closed before the answer shows nothing more.
                            if (!isAdded) return
                            showSuccessDialog()
                            (activity as? WithdrawActivity)?.let {
                                // The activity gets the parsed balance at once, then reloads its
                                // own data.
                                it.setupBalanceView(newBal)
                                it.loadData()
                            }
                        } else {
                            ToastUtil.warning(appContext, "提现失败：${res.message}")
                        }
                    } else {
                        ToastUtil.warning(appContext, "提现失败")
                    }
                }
                override fun onFailure(call: Call<apiJModel>, t: Throwable) {
                    // A null t.message is printed as "null" by the string template.
                    ToastUtil.warning(appContext, "提现失败：${t.message}")
                }
            })
        }, 500)
    }

    /**
     * 显示成功弹窗
     */
    private fun showSuccessDialog() {
        // Has only a dismiss button; no further action follows.
        AlertDialog.Builder(requireContext())
            .setTitle("提现申请已提交")
            .setMessage("提现申请提交成功！\n你可以在提现记录中查看进度。")
            .setNegativeButton("确定", null)
            .show()
    }

    /**
     * 更新UI（目前为空实现）
     */
    private fun updateUI() {
    }

    /**
     * dp转px
     */
    private fun dpToPx(dp: Int): Int {
        // For example, 8 dp at density 2.75 gives 22.0, and toInt truncates it to 22.
        return (dp * resources.displayMetrics.density).toInt()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 返回结果为 RESULT_OK 时刷新账户信息
        if (resultCode == android.app.Activity.RESULT_OK) {
            // The request code is not checked, so any started activity that returns RESULT_OK
            // triggers a reload.
            loadAccountInfo()
        }
    }

    /**
     * 判断账户是否已绑定
     */
    fun isAccountReady(): Boolean {
        // Reflects only the last finished load, so it reads false during the 500 ms wait even for
        // a bound account.
        return isAccountBound
    }

    /**
     * 判断是否已选择提现金额
     */
    fun isAmountSelected(): Boolean {
        // Any positive amount counts, so 10.0 returns true and the initial 0.0 returns false.
        return selectedAmount > 0
    }

    override fun onResume() {
        // onResume also follows the first display, so this covers the initial load, and quick
        // repeated resumes each post their own delayed load.
        super.onResume()
        // 每次返回页面时刷新账户信息
        loadAccountInfo()
    }
}
