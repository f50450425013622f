/*
 * Shows a translucent check-in dialog that counts down the given minutes and lets the audience
 * check in to the current room. On creation it sizes the window and adds a grey "已签到" label after
 * the check-in button. It hides both, then picks which one to show and starts the countdown.
 * Because isNewCheckinActivity returns true, it clears the stored check-in state and shows the
 * button. Tapping the button sends liveCheckin with the cached token, room id and checkID. A
 * success reply, or a "请勿重复签到" reply, marks the user checked in and hides the host activity's
 * check-in buttons. The dialog dismisses itself after any reply, on request failure, and when the
 * countdown ends.
 */
package com.talvatec.live.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talvatec.live.Living.CheckInResultDialog
import com.talvatec.live.R
import com.talvatec.live.activity.live.AudienceActivity
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.network.ApiClient
import com.talvatec.live.network.apiJModel
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.Response

/**
 * 签到对话框
 * 显示签到倒计时和签到按钮
 */
class CheckInDialog (context: Context, private var checkID: Int, private var minutes: Int, private val recheckInButton: ImageView)
    : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {

    /**
     * This is null unless the dialog was built with an AudienceActivity, and the check-in request
     * then sends an empty room id.
     */
    private var roomID: String? = (context as? AudienceActivity)?.roomId

    // === 状态（控件） ===
    private var mTvCountdown: TextView? = null
    private var mTvAlreadyCheckedIn: TextView? = null
    private var mCountDownTimer: CountDownTimer? = null

    private val dialogContext: Context = context

    private val manager = AppCacheManager.getInstance(context)

    private val checkinManager = CheckinManager(context)

    // SharedPreferences 用于存储签到状态
    private val preferences: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val PREF_NAME = "checkin_dialog_preferences"
        private const val KEY_LAST_CHECKIN_TIMESTAMP = "last_checkin_timestamp"
    }

    /**
     * checkID is read when the button is tapped, so a later call still changes the request.
     * minutes is read only once, in bindViews, so it must be set before the dialog is first shown.
     */
    fun init(checkID: Int, minutes: Int) {
        this.checkID = checkID
        this.minutes = minutes
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.livekit_dialog_checkin)
        setCanceledOnTouchOutside(true)

        setupDialogParams()
        bindViews()
    }

    /**
     * Stopping the timer here keeps onFinish from later hiding recheckInButton and dismissing a
     * dialog that is no longer shown.
     */
    override fun onStop() {
        super.onStop()
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }

    /** 设置窗口大小等参数 */
    private fun setupDialogParams() {
        window?.let { w ->
            // 获取屏幕尺寸
            val dm = context.resources.displayMetrics
            val screenWidth = dm.widthPixels
            // For example, a 1080 px wide screen gives a dialog 918 px wide.
            val width = (screenWidth * 0.85f).toInt() // 占屏幕宽度 85%

            w.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

            // 居中显示
            w.setGravity(Gravity.CENTER)
            w.setDimAmount(0.4f)
        }
    }

    /** 绑定视图并设置点击事件 */
    private fun bindViews() {
        val closeBtn = findViewById<ImageView>(R.id.iv_checkin_close)
        val checkBtn = findViewById<Button>(R.id.btn_checkin_now)
        mTvCountdown = findViewById(R.id.tv_checkin_countdown)

        closeBtn?.setOnClickListener { dismiss() }

        // === 创建"已签到"TextView ===
        createAlreadyCheckedInTextView(checkBtn)

        // 初始隐藏签到按钮和已签到文本
        checkBtn?.visibility = View.GONE
        mTvAlreadyCheckedIn?.visibility = View.GONE

        // 检查服务器端签到状态
        checkServerCheckinStatus(checkBtn)

        // Converts minutes to milliseconds, so 5 minutes gives 300000 ms with ticks every second.
        startCountdown(minutes.toLong() * 60 * 1000)
    }

    /**
     * 创建"已签到"的TextView
     */
    private fun createAlreadyCheckedInTextView(checkBtn: Button?) {
        // Without the button no label is created, mTvAlreadyCheckedIn stays null, and every later
        // ?. update of it does nothing.
        if (checkBtn == null) return

        // 创建新的TextView
        mTvAlreadyCheckedIn = TextView(context).apply {
            // 设置文本内容
            text = "已签到"

            // 设置文本样式
            textSize = 16f // 使用sp单位
            setTextColor(0xFF999999.toInt()) // 灰色，表示不可点击
            gravity = Gravity.CENTER

            // 设置背景 - 灰色圆角
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                // The 24 dp radius is scaled to pixels, so a density of 3 gives 72 px.
                cornerRadius = 24 * context.resources.displayMetrics.density // 圆角
                setColor(0xFFCCCCCC.toInt()) // 浅灰色背景
            }

            // 设置布局参数
            layoutParams = LinearLayout.LayoutParams(
                220,
                48
            ).apply {
                // The 220 by 48 size above is given in raw pixels, unlike the density-scaled
                // corner radius.
                setMargins(0, 0, 0, 0) // 无边距
            }

            // 初始隐藏
            visibility = View.GONE
        }

        // 将TextView添加到按钮的父容器中，放在按钮位置
        val parent = checkBtn.parent as ViewGroup
        // Inserting at index + 1 puts the label directly after the button, so it fills the
        // button's place when the button is GONE.
        val index = parent.indexOfChild(checkBtn)

        // 在按钮后面添加TextView
        parent.addView(mTvAlreadyCheckedIn, index + 1)
    }

    /** 启动倒计时 */
    private fun startCountdown(millisInFuture: Long) {
        // Cancelling first ensures that only one timer drives the countdown text and onFinish.
        cancelCountdown()
        mCountDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                updateCountdownText(millisUntilFinished)
            }

            override fun onFinish() {
                updateCountdownText(0)
                // When time runs out the host's re-check-in button is hidden as well, so the user
                // cannot reopen an expired check-in.
                recheckInButton.visibility = View.GONE
                dismiss()
            }
        }.start()
    }

    /** 取消倒计时 */
    private fun cancelCountdown() {
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }

    /** 更新倒计时文字 */
    private fun updateCountdownText(millisUntilFinished: Long) {
        val tv = mTvCountdown ?: return
        // For example, 125500 ms becomes 125 s, which is shown as 02分05秒.
        val total = millisUntilFinished / 1000
        val minutes = total / 60
        val seconds = total % 60
        tv.text = String.format("%02d分%02d秒", minutes, seconds)
    }

    /**
     * 检查服务器端签到状态
     */
    private fun checkServerCheckinStatus(checkBtn: Button?) {
        // 防止重复调用
        val isChecking = java.util.concurrent.atomic.AtomicBoolean(false)
        if (isChecking.getAndSet(true)) return

        // 新签到活动：清除本地签到状态并显示签到按钮
        if (isNewCheckinActivity()) {
            clearLocalCheckinStatus()
            // Posting queues the UI change on the button's thread after the current work, so the
            // visibility set in bindViews is replaced afterwards.
            checkBtn?.post {
                updateCheckinUIForNotCheckedIn(checkBtn)
            }
            isChecking.set(false)
            return
        }


        // The result callback may run off the UI thread, so the view updates are posted to the
        // button.
        checkinManager.checkServerCheckinStatus(manager.token) { hasCheckedIn ->
            // 重置检查状态
            isChecking.set(false)

            if (checkBtn?.context != null) { // 确保Context存在
                checkBtn.post {
                    if (hasCheckedIn) {
                        updateCheckinUIForCheckedIn(checkBtn)
                    } else {
                        updateCheckinUIForNotCheckedIn(checkBtn)
                    }
                }
            }
        }
    }

    /**
     * 隐藏签到按钮并显示"已签到"文本
     */
    private fun updateCheckinUI(checkBtn: Button?) {
        checkBtn?.visibility = View.GONE
        mTvAlreadyCheckedIn?.visibility = View.VISIBLE
    }

    /**
     * 更新已签到状态的UI
     */
    private fun updateCheckinUIForCheckedIn(checkBtn: Button?) {
        checkBtn?.visibility = View.GONE
        recheckInButton.visibility = View.GONE
        // 显示"已签到"文本
        mTvAlreadyCheckedIn?.visibility = View.VISIBLE
    }

    /**
     * 更新未签到状态的UI
     */
    private fun updateCheckinUIForNotCheckedIn(checkBtn: Button?) {
        checkBtn?.visibility = View.VISIBLE
        // Setting the listener again replaces the earlier one, so one tap sends one request.
        checkBtn?.setOnClickListener {
            // 发起签到请求
            val call = ApiClient.getApiService().liveCheckin("Bearer ${manager.token ?: ""}", roomID?:"", checkID)
            call.enqueue(object: retrofit2.Callback<apiJModel> {
                override fun onFailure(call: Call<apiJModel>, t: Throwable) {
                    CheckInResultDialog(dialogContext, "签到失败，请重试...").show()
                    dismiss()
                }

                override fun onResponse(call: Call<apiJModel>, response: Response<apiJModel>) {
                    // A non-2xx response or an empty body shows no message, and the dialog just
                    // closes at the dismiss below.
                    if (response.isSuccessful && response.body() != null) {
                        val jModel = response.body()!!
                        // Code 0 is treated as success, and the server's message is shown as the
                        // result text.
                        if (jModel.code == 0) {
                            // 签到成功
                            val result: String = jModel.message
                            CheckInResultDialog(dialogContext, result).show()

                            // 更新UI为已签到状态
                            updateCheckinUIForCheckedIn(checkBtn)
                            hideCheckInButton()

                            // 更新本地签到状态
                            updateLocalCheckinStatus()
                        } else {
                            // 签到失败
                            val result: String = jModel.message
                            CheckInResultDialog(dialogContext, result).show()

                            // 检查是否是"请勿重复签到"
                            if (result.contains("请勿重复签到")) {
                                // 更新UI为已签到状态
                                updateCheckinUIForCheckedIn(checkBtn)
                                hideCheckInButton()

                                // 更新本地签到状态
                                updateLocalCheckinStatus()
                            }
                        }
                    }
                    // This runs for every response, so the dialog closes whether check-in
                    // succeeded or not.
                    dismiss()
                }
            })
        }

        // 隐藏"已签到"文本
        mTvAlreadyCheckedIn?.visibility = View.GONE
    }

    /**
     * 更新本地签到状态
     */
    private fun updateLocalCheckinStatus() {
        // The check-in is recorded both through CheckinManager and as a timestamp in this dialog's
        // own preferences. clearLocalCheckinStatus undoes both.
        checkinManager.performCheckin()
        // 记录签到时间戳
        preferences.edit().putLong(KEY_LAST_CHECKIN_TIMESTAMP, System.currentTimeMillis()).apply()
    }

    /**
     * 清除本地签到状态
     */
    private fun clearLocalCheckinStatus() {
        checkinManager.clearCheckinStatus()
        preferences.edit().remove(KEY_LAST_CHECKIN_TIMESTAMP).apply()
    }

    /**
     * 隐藏签到按钮（外部调用）
     */
    internal fun hideCheckInButton() {
        // This does nothing unless the dialog's context is an Activity. runOnUiThread lets it be
        // called from network callbacks or any other thread.
        val activity = dialogContext as? Activity ?: return
        activity.runOnUiThread {
            // This looks up the check-in button in the activity's own layout, not in the dialog's
            // layout.
            val evtBtn = activity.findViewById<View>(
                R.id.btn_check_in)
            evtBtn?.visibility = View.GONE
            recheckInButton.visibility = View.GONE
        }
    }

    /**
     * 检查是否是新签到活动
     */
    private fun isNewCheckinActivity(): Boolean {
        // 始终使用新逻辑
        return true
    }
}
