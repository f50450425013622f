/*
 * Runs the login screen, which offers four ways to sign in: one-key login through the
 * JVerification SDK, WeChat, SMS code, and username with password. selectedPosition picks which
 * detail panel and title are shown, and the three alternative icons shown beneath. Every login
 * button first checks the policy checkbox. Agreeing stores privacy 1, and pushInitPrivacy then
 * initialises WeChat, schedules the device ID and initialises JVerification, which in turn allows
 * the phone-number pre-fetch. Each login path sends a Retrofit request and keeps the body in
 * loginResponse. proceedToMainActivity then either asks the user to bind a phone or WeChat, or
 * caches the credentials and opens MainActivity. WeChat results arrive either by broadcast or
 * through onNewIntent.
 */
package com.talvatec.live.activity.mine

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.RequestCallback
import com.talvatec.live.R
import com.talvatec.live.activity.home.HtmlContentActivity
import com.talvatec.live.activity.home.MainActivity
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.databinding.ActivityLoginBinding
import com.talvatec.live.model.ApiResponse
import com.talvatec.live.model.LoginResponse
import com.talvatec.live.network.ApiClient
import com.talvatec.live.util.SystemBarUtils
import com.talvatec.live.util.ToastUtil
import com.talvatec.live.utils.APPUtils
import com.talvatec.live.utils.ComprehensiveZhuoyitongDetector
import com.talvatec.live.utils.WeChatLoginHelper
import com.talvatec.live.utils.WeChatManager
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The login modes share one field, selectedPosition: 0 for one-key, 2 for SMS and 3 for password.
 * WeChat (1) is never stored there because switchLoginMode starts the WeChat login straight away.
 */
class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    /**
     * This is resolved on first use inside lifecycle callbacks, not during construction. All
     * privacy, token, device-ID and policy-link reads and writes go through this one instance.
     */
    private val cache: AppCacheManager by lazy {
        AppCacheManager.getInstance(this)
    }


    /**
     * The receiver is kept so that onDestroy can unregister the same instance that initData
     * registered.
     */
    private var loginStatusReceiver: BroadcastReceiver? = null
    /**
     * This holds the SMS resend timer. startCountDown cancels the previous timer before creating a
     * new one, and onDestroy cancels it so that no tick touches the views after the screen is
     * gone.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Only the most recently created progress dialog is referenced, because showProgressDialog
     * overwrites this field on each call. dismissProgressDialog can therefore close only that
     * latest one.
     */
    private var progressDialog: AlertDialog? = null
    private var verifyingDialogSms: AlertDialog? = null
    /**
     * The executor is created in initData and shut down in onDestroy.
     */
    private var executorService: ExecutorService? = null
    private var wxAPI: IWXAPI? = null

    /**
     * This is the last successful response body from any of the four login calls.
     * proceedToMainActivity reads it rather than taking a parameter, so it must be assigned before
     * that call.
     */
    private var loginResponse: LoginResponse? = null

    /**
     * The phone number is filled from the one-key or SMS response, and is sent along with the
     * WeChat code in weLogin. It stays empty until one of those logins has returned a body.
     */
    private var mobile: String = ""
    /**
     * The openID is set from the weLogin response and sent with the j_token in login2. A WeChat
     * login followed by the phone-verification one-key step therefore carries both identities to
     * the server.
     */
    private var openID: String = ""

    // 当前选中的登录方式：0=快捷登录、1=微信、2=短信、3=密码
    private var selectedPosition: Int = 0
    private var hasShownLoginSuccessDialog = false
    /**
     * This flag is true while a preLogin request is outstanding. It stops preloadPhoneNumber from
     * issuing a second overlapping request.
     */
    private var preLoginInProgress = false
    /**
     * This holds the elapsed-realtime timestamp of the last preLogin callback. The 10 s cooldown
     * is measured from the moment the request completed, not from when it started.
     */
    private var lastPreLoginAt: Long = 0L
    /**
     * This flag ensures that at most one delayed retry for result 7002 is pending at a time.
     */
    private var preLoginRetryScheduled = false

    // 鸿蒙环境标记
    private var flagHM = false
    /**
     * The ID stays "" until getCustomDeviceId fills it, 500 ms after privacy is agreed, and
     * becomes null if that fails. Every login call sends `deviceID ?: ""`, so both cases reach the
     * server as an empty string.
     */
    private var deviceID: String? = ""
    /**
     * Nothing in this class assigns currentLon or currentLat, so every login request sends 0f for
     * both of them.
     */
    private var currentLon = 0f
    private var currentLat = 0f

    // 其他登录方式入口项
    data class OtherLoginMethod(val position: Int, @DrawableRes val iconRes: Int, val label: String)

    companion object {
        private const val TAG = "LoginActivity"
        /**
         * These are 60 000 ms in 1 000 ms steps, so the first tick shows "60秒后重发" and the label
         * then counts down once per second.
         */
        private const val COUNTDOWN_TIME = 60000
        // 预登录冷却时间
        private const val PRELOGIN_COOLDOWN_MS = 10_000L
        private const val COUNTDOWN_INTERVAL = 1000
        /**
         * This is the cache key under which the raw UUID is stored, so the device ID stays the
         * same across launches. The "android_" prefix and the optional "_HM" suffix are added each
         * time the ID is read, and are never stored.
         */
        private const val CACHE_KEY_DEVICE_ID_BASE = "deviceIdBase_app_uuid"
    }

    private fun checkAppKeyConfiguration(): Boolean {
        return true
    }

    override fun getLayoutRes(): Int = R.layout.activity_login

    /**
     * The receiver is registered first so that a WeChat result broadcast can be handled as soon as
     * the screen exists. fetchApiConfig loads the agreement URLs that openPolicyPage later reads
     * from cache.apiConfig.
     */
    override fun initData() {
        executorService = Executors.newFixedThreadPool(2)
        // 初始化广播接收器
        initBroadcastReceiver()

        // 检查网络权限
        checkNetworkPermission()

        // 检查位置权限
        checkLocationPermission()

        // 拉取接口配置（含协议链接）
        cache.fetchApiConfig("")
    }

    /**
     * Listeners and checkbox state are set up before the panel is shown. showOneKeyLoginDetail
     * also calls preloadPhoneNumber, which returns at once until privacy has been agreed.
     */
    override fun initView() {
        // 初始化页面状态
        setupCheckboxStyle()
        setupCheckboxes()
        setupClickListeners()
        setupPolicyTextColors()

        // 页面状态初始化：默认进入快捷登录（0），其它项随选中项变化
        selectedPosition = 0
        showOneKeyLoginDetail()
        updateLoginTitle(selectedPosition)
        updateOtherLoginMethods(selectedPosition)

        applyLoginHeaderTheme()
    }

    /** JVerification auth page event listener. */
    private inner class OneKeyLoginCallback : AuthPageEventListener() {
        override fun onEvent(cmd: Int, msg: String?) {
        }
    }

    /** JVerification init retry (3s after failure). */
    private class InitRetryCallback(private val activity: LoginActivity) : RequestCallback<String> {
        override fun onResult(code: Int, result: String?) {
            // Codes 0 and 8000 are the ones pushInitPrivacy treats as success. Codes 8004, 8006
            // and 8007 are the configuration codes it does not retry. None of these five codes
            // produces the toast here.
            if (code != 0 && code != 8000 && code != 8004 && code != 8006 && code != 8007 && !JVerificationInterface.isInitSuccess()) {
                activity.runOnUiThread {
                    Toast.makeText(activity, "一键登录功能初始化失败，请尝试其他登录方式", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /** Clickable span for the agreement names inside the policy dialog message. */
    private class PolicySpan(private val target: String, private val activity: LoginActivity) : ClickableSpan() {
        override fun onClick(widget: View) {
            if (target == "《用户协议》") {
                activity.showUserAgreementNew()
            } else {
                activity.showPrivacyPolicyNew()
            }
        }

        /**
         * The link gets a fixed colour and no underline, matching the spans that setupPolicyText
         * builds.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = 0xFF1E90FF.toInt()
            ds.isUnderlineText = false
        }
    }

    @SuppressLint("NewApi")
    private fun initBroadcastReceiver() {
        // Both actions are prefixed with APPUtils.APPLICATIONID, so they match only broadcasts
        // built with the same prefix.
        loginStatusReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    "${APPUtils.APPLICATIONID}.LOGIN_STATUS_CHANGED" -> {
                        val isLoggedIn = intent.getBooleanExtra("is_logged_in", false)
                        // A missing extra or a false value is ignored. Only an explicit true
                        // closes this screen.
                        if (isLoggedIn) {
                            // 登录成功，关闭当前页面
                            finish()
                        }
                    }
                    "${APPUtils.APPLICATIONID}.WECHAT_LOGIN_RESULT" -> {
                        handleWeChatLoginResultFromIntent(intent)
                    }
                }
            }
        }

        // 注册接收器
        val filter = IntentFilter().apply {
            addAction("${APPUtils.APPLICATIONID}.WECHAT_LOGIN_RESULT")
            addAction("${APPUtils.APPLICATIONID}.LOGIN_STATUS_CHANGED")
        }

        // With RECEIVER_NOT_EXPORTED, broadcasts from other apps are not delivered to this
        // receiver.
        registerReceiver(loginStatusReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Each icon slot looks up the list for selectedPosition at tap time. The slot index therefore
     * always matches what updateOtherLoginMethods last drew, and every list has three entries, so
     * indexes 0 to 2 exist.
     */
    private fun setupClickListeners() {
        binding.llOtherLoginIcon1.setOnClickListener {
            val methods = otherLoginMethodsFor(selectedPosition)
            switchLoginMode(methods[0].position)
        }
        binding.llOtherLoginIcon2.setOnClickListener {
            val methods = otherLoginMethodsFor(selectedPosition)
            switchLoginMode(methods[1].position)
        }
        binding.llOtherLoginIcon3.setOnClickListener {
            val methods = otherLoginMethodsFor(selectedPosition)
            switchLoginMode(methods[2].position)
        }
        // 快捷登录按钮
        binding.btnOneKeyConfirm.setOnClickListener { if (!isPolicyAgreed()) showPolicyRequiredDialog() else performOneKeyLogin() }
        // 切换号码登录
        binding.btnSwitchPhone.setOnClickListener { switchLoginMode(2) }

        // 微信登录相关按钮 - 直接使用微信登录
        binding.btnWechatConfirm.setOnClickListener { if (!isPolicyAgreed()) showPolicyRequiredDialog() else performWechatLogin() }

        // 短信登录相关按钮
        binding.btnSmsConfirm.setOnClickListener { if (!isPolicyAgreed()) showPolicyRequiredDialog() else performSmsLogin() }

        // 账号密码登录按钮
        binding.btnUsernameLogin.setOnClickListener { if (!isPolicyAgreed()) showPolicyRequiredDialog() else performUsernameLogin() }

        // 获取验证码按钮
        binding.btnGetCode.setOnClickListener {
            // Sending a code is not gated by the policy checkbox, unlike the login buttons.
            getVerificationCode()
        }

        // 忘记密码链接
        binding.tvForgotPassword.setOnClickListener {
            Toast.makeText(this, "请联系客服重置密码", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Each checkbox gets its own mutated copy, made from the shared drawable's constant state.
     * Checking one box then cannot change how another box draws. Clearing the tint lets the
     * selector's own colours show. If the drawable resource is missing, each box's button drawable
     * is set to null.
     */
    private fun setupCheckboxStyle() {
        val checkboxDrawable = ContextCompat.getDrawable(this, R.drawable.checkbox_agreement_selector)
        listOf(binding.cbAgreePolicy, binding.cbAgreePolicy2, binding.cbAgreePolicy3, binding.cbAgreePolicy4).forEach { checkbox ->
            // 清除旧的 tint
            CompoundButtonCompat.setButtonTintList(checkbox, null)
            // 每次都重新创建 drawable 实例
            val freshDrawable = checkboxDrawable?.constantState?.newDrawable()?.mutate()
            // 设置 buttonDrawable
            checkbox.buttonDrawable = freshDrawable
        }
    }

    /**
     * 检查网络权限（暂未实现）
     */
    private fun checkNetworkPermission() {
    }

    /**
     * 检查位置权限（暂未实现）
     */
    private fun checkLocationPermission() {
    }

    /**
     * All four boxes start unchecked on every launch, whatever privacy value is stored. The
     * listener reads isChecked after the tap has toggled it. Setting isChecked programmatically in
     * setAllPolicyCheckboxes does not fire an OnClickListener, so mirroring the state does not
     * loop back into this listener.
     */
    private fun setupCheckboxes() {
        setAllPolicyCheckboxes(false)
        val listener = View.OnClickListener { v ->
            val isChecked = (v as CheckBox).isChecked
            setAllPolicyCheckboxes(isChecked)
            if (isChecked) {
                // Storing privacy 1 is what satisfies the `> 0` checks in preloadPhoneNumber and
                // pushInitPrivacy.
                cache.setPrivacy(1)
                pushInitPrivacy()
            } else {
                // Unchecking stores 0. Services that were already initialised are left running.
                cache.setPrivacy(0)
            }
        }
        binding.cbAgreePolicy.setOnClickListener(listener)
        binding.cbAgreePolicy2.setOnClickListener(listener)
        binding.cbAgreePolicy3.setOnClickListener(listener)
        binding.cbAgreePolicy4.setOnClickListener(listener)
    }

    private fun setupPolicyTextColors() {
        setupPolicyText(binding.tvUserAgreement)
        setupPolicyText(binding.tvUserAgreement2)
        setupPolicyText(binding.tvUserAgreement3)
        setupPolicyText(binding.tvUserAgreement4)
    }

    /**
     * indexOf finds only the first occurrence of each bracketed name, so repeated names get no
     * extra span. A missing name gives -1 and is skipped; its end value is computed but never
     * used. Example: in "我已阅读《用户协议》" the start is 4 and the end is 4 + 6 = 10.
     */
    private fun setupPolicyText(textView: TextView) {
        val text = textView.text.toString()
        val spannableString = SpannableString(text)
        val agreementText = "《用户协议》"
        val privacyText = "《隐私政策》"
        val agreementStart = text.indexOf(agreementText)
        val agreementEnd = agreementStart + agreementText.length
        val privacyStart = text.indexOf(privacyText)
        val privacyEnd = privacyStart + privacyText.length

        if (agreementStart != -1) {
            val agreementSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    showUserAgreementNew()
                }
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = 0xFF1E90FF.toInt()
                    ds.isUnderlineText = false
                }
            }
            spannableString.setSpan(agreementSpan, agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (privacyStart != -1) {
            val privacySpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    showPrivacyPolicyNew()
                }
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = 0xFF1E90FF.toInt()
                    ds.isUnderlineText = false
                }
            }
            spannableString.setSpan(privacySpan, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        textView.text = spannableString
        // ClickableSpan.onClick only receives taps when the TextView uses LinkMovementMethod.
        textView.movementMethod = LinkMovementMethod.getInstance()
        // A fully transparent highlight removes the coloured background that a tapped span would
        // otherwise show.
        textView.highlightColor = 0x00000000
    }

    /**
     * The URL comes from the config that initData fetches. If that config holds no link yet,
     * openPolicyPage shows a "链接为空" toast instead of navigating.
     */
    fun showUserAgreementNew() {
        openPolicyPage(
            title = "用户协议",
            url = cache.apiConfig.userAgreement
        )
    }

    fun showPrivacyPolicyNew() {
        openPolicyPage(
            title = "隐私政策",
            url = cache.apiConfig.privacyPolicy
        )
    }

    /**
     * 应用登录页头图区配色。
     */
    private fun applyLoginHeaderTheme() {
        val overlay = ContextCompat.getColor(this, R.color.login_header_overlay)
        binding.ivLoginHeaderBg.foreground = if (Color.alpha(overlay) > 0) {
            ColorDrawable(overlay)
        } else {
            null
        }
        binding.tvLoginTitle.setTextColor(ContextCompat.getColor(this, R.color.login_header_title))
    }

    // ===== 登录功能实现 =====

    /**
     * 根据当前选中方式，返回其他三种登录方式（不包含当前）。
     * 规则：当前=快捷(0) → [验证码, 密码, 微信]；当前=验证码(2) → [快捷, 密码, 微信]；
     *      当前=密码(3) → [快捷, 验证码, 微信]；其他 → [快捷, 验证码, 密码]。
     */
    private fun otherLoginMethodsFor(current: Int): List<OtherLoginMethod> = when (current) {
        2 -> listOf(
            OtherLoginMethod(0, R.drawable.login_group_3_copy_1, "快捷登录"),
            OtherLoginMethod(3, R.drawable.login_group_3, "密码登录"),
            OtherLoginMethod(1, R.drawable.login_group_3_nwrqm0, "微信登录")
        )
        3 -> listOf(
            OtherLoginMethod(0, R.drawable.login_group_3_copy_1, "快捷登录"),
            OtherLoginMethod(2, R.drawable.login_group_3_copy_1_2, "验证码登录"),
            OtherLoginMethod(1, R.drawable.login_group_3_nwrqm0, "微信登录")
        )
        0 -> listOf(
            OtherLoginMethod(2, R.drawable.login_group_3_copy_1_2, "验证码登录"),
            OtherLoginMethod(3, R.drawable.login_group_3, "密码登录"),
            OtherLoginMethod(1, R.drawable.login_group_3_nwrqm0, "微信登录")
        )
        else -> listOf(
            OtherLoginMethod(0, R.drawable.login_group_3_copy_1, "快捷登录"),
            OtherLoginMethod(2, R.drawable.login_group_3_copy_1_2, "验证码登录"),
            OtherLoginMethod(3, R.drawable.login_group_3, "密码登录")
        )
    }

    private fun updateLoginTitle(position: Int) {
        // Any position other than 2 or 3, including 0, gets the one-key title.
        binding.tvLoginTitle.text = when (position) {
            2 -> "验证码登录"
            3 -> "密码登录"
            else -> "快捷登录"
        }
    }

    /**
     * Position 1 is treated as an action, not a mode: it starts the WeChat login without changing
     * selectedPosition, the panels or the icons. Tapping the mode that is already selected does
     * nothing, so the one-key branch cannot start a second pre-fetch this way.
     */
    private fun switchLoginMode(position: Int) {
        // 若从非微信切换到微信，需先满足协议条件
        if (position == 1) {
            if (!isPolicyAgreed()) {
                showPolicyRequiredDialog()
                return
            }
            // 协议已满足，直接走微信登录分支
            performWechatLogin()
            return
        }

        // 其余逻辑：同类单击不做处理，避免重复触发
        if (position == selectedPosition) return

        selectedPosition = position

        when (selectedPosition) {
            0 -> {
                // showOneKeyLoginDetail also starts a phone-number pre-fetch. The hide calls that
                // follow touch only panels that are already gone.
                showOneKeyLoginDetail()
                hideWechatLoginDetail()
                hideSmsLoginDetail()
                hideUsernameLoginDetail()
            }

            2 -> {
                hideOneKeyLoginDetail()
                hideWechatLoginDetail()
                showSmsLoginDetail()
                hideUsernameLoginDetail()
            }

            3 -> {
                hideOneKeyLoginDetail()
                hideWechatLoginDetail()
                hideSmsLoginDetail()
                showUsernameLoginDetail()
            }
        }

        updateLoginTitle(selectedPosition)
        updateOtherLoginMethods(selectedPosition)
    }

    /**
     * Each show function hides the other three panels itself, while each hide function touches
     * only its own panel. A show call on its own is therefore enough to leave exactly one panel
     * visible.
     */
    private fun showUsernameLoginDetail() {
        binding.llUsernameLoginDetail.visibility = View.VISIBLE
        binding.llOneKeyLoginDetail.visibility = View.GONE
        binding.llWechatLoginDetail.visibility = View.GONE
        binding.llSmsLoginDetail.visibility = View.GONE
    }

    private fun hideUsernameLoginDetail() {
        binding.llUsernameLoginDetail.visibility = View.GONE
    }

    private fun showOneKeyLoginDetail() {
        binding.llOneKeyLoginDetail.visibility = View.VISIBLE
        // The "switch number" button belongs to the one-key panel, so it is shown and hidden
        // together with that panel.
        binding.btnSwitchPhone.visibility = View.VISIBLE
        binding.llWechatLoginDetail.visibility = View.GONE
        binding.llSmsLoginDetail.visibility = View.GONE
        binding.llUsernameLoginDetail.visibility = View.GONE
        // 预取本机号
        preloadPhoneNumber()
    }

    /**
     * 调用极光预取号接口（需已同意协议，带冷却时间与一次延迟重试）。
     */
    fun preloadPhoneNumber() {
        // 关键：只有已同意协议才允许进行预取号
        val priv = cache.getPrivacy()
        // A null privacy value counts as 0, meaning not agreed.
        if ((priv ?: 0) <= 0) return
        // 未初始化或当前环境不支持时不预取
        if (!JVerificationInterface.isInitSuccess()) return
        if (!JVerificationInterface.checkVerifyEnable(this)) return

        val now = SystemClock.elapsedRealtime()
        if (preLoginInProgress) return
        if (now - lastPreLoginAt < PRELOGIN_COOLDOWN_MS) return

        preLoginInProgress = true
        // The timeout is 10 000 ms. The returned content is ignored; the callback is used only to
        // clear the in-flight flag, record the time and handle code 7002.
        JVerificationInterface.preLogin(this, 10000) { code, content, _ ->
            preLoginInProgress = false
            lastPreLoginAt = SystemClock.elapsedRealtime()
            // Only code 7002 gets any handling. Every other result, success included, ends after
            // the bookkeeping.
            when (code) {
                7002 -> {
                    // 延迟 1.5s 做一次重试
                    if (!preLoginRetryScheduled) {
                        preLoginRetryScheduled = true
                        Handler(Looper.getMainLooper()).postDelayed({
                            preLoginRetryScheduled = false
                            preloadPhoneNumber()
                        }, 1500)
                    }
                }
            }
        }
    }

    private fun hideOneKeyLoginDetail() {
        binding.llOneKeyLoginDetail.visibility = View.GONE
        binding.btnSwitchPhone.visibility = View.GONE
    }

    private fun showWechatLoginDetail() {
        binding.llWechatLoginDetail.visibility = View.VISIBLE
        binding.llOneKeyLoginDetail.visibility = View.GONE
        binding.llSmsLoginDetail.visibility = View.GONE
        binding.llUsernameLoginDetail.visibility = View.GONE
    }

    private fun hideWechatLoginDetail() {
        binding.llWechatLoginDetail.visibility = View.GONE
    }

    private fun showSmsLoginDetail() {
        binding.llSmsLoginDetail.visibility = View.VISIBLE
        binding.llOneKeyLoginDetail.visibility = View.GONE
        binding.llWechatLoginDetail.visibility = View.GONE
        binding.llUsernameLoginDetail.visibility = View.GONE
    }

    private fun hideSmsLoginDetail() {
        binding.llSmsLoginDetail.visibility = View.GONE
    }

    /**
     * Icon slot i gets entry i of the same list that the slot's click listener reads, so the
     * picture and the action always agree.
     */
    private fun updateOtherLoginMethods(current: Int) {
        val methods = otherLoginMethodsFor(current)
        val imageViews = listOf(binding.ivOtherLoginIcon1, binding.ivOtherLoginIcon2, binding.ivOtherLoginIcon3)
        val labels = listOf(binding.tvOtherLoginLabel1, binding.tvOtherLoginLabel2, binding.tvOtherLoginLabel3)
        methods.forEachIndexed { idx, method ->
            imageViews[idx].setImageResource(method.iconRes)
            labels[idx].text = method.label
        }
    }

    /**
     * 微信登录（微信未安装时提示）
     */
    private fun performWechatLogin() {
        // If WeChat is not installed, this returns without showing anything of its own.
        val wechatHelper = WeChatLoginHelper(this)

        if (!wechatHelper.isWeChatInstalled()) {
            return
        }

        Toast.makeText(this, "正在跳转微信登录...", Toast.LENGTH_SHORT).show()

        // 传递 state
        val state = "wechat_login_state_${System.currentTimeMillis()}"
        wechatHelper.performWeChatLogin(state)
    }

    private fun handleWeChatLoginResultFromIntent(intent: Intent) {
        // The extras are tested in order: success, then cancel, then error, and the first one
        // present decides the outcome. A success extra whose value is false produces no message at
        // all.
        when {
            intent.hasExtra("wechat_login_success") -> {
                val success = intent.getBooleanExtra("wechat_login_success", false)
                if (success) {
                    val code = intent.getStringExtra("wechat_auth_code")
                    if (!code.isNullOrEmpty()) {
                        executeLoginWithWeChatCode(code)
                    } else {
                        Toast.makeText(this, "微信登录失败: 未获取到授权码", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            intent.hasExtra("wechat_login_cancel") -> {
                Toast.makeText(this, "用户取消微信登录", Toast.LENGTH_SHORT).show()
            }
            intent.hasExtra("wechat_login_error") -> {
                val msg = intent.getStringExtra("wechat_error_message")
                val code = intent.getIntExtra("wechat_error_code", -1)
                Toast.makeText(this, "微信登录失败: $msg (错误码: $code)", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * The WeChat code is sent together with mobile, which is empty unless a one-key or SMS login
     * has already filled it. The progress dialog is dismissed in both callbacks before any message
     * is shown.
     */
    private fun executeLoginWithWeChatCode(code: String) {
        showProgressDialog("微信登录", "正在登录...")

        ApiClient.getApiService().weLogin(
            code,
            mobile,
            deviceID?:"",
            currentLon,
            currentLat
        ).enqueue(object : Callback<LoginResponse> {

            override fun onResponse(
                call: Call<LoginResponse>,
                response: Response<LoginResponse>
            ) {
                dismissProgressDialog()

                if (response.isSuccessful && response.body() != null) {
                    loginResponse = response.body()
                    // The openID is stored so that a later one-key verification, through login2,
                    // can send it.
                    openID = loginResponse?.openID ?: ""

                    // Only a non-empty accessToken counts as success here. proceedToMainActivity
                    // then decides whether a phone number or a WeChat binding is still missing.
                    loginResponse?.let { resp ->
                        if (!resp.accessToken.isNullOrEmpty()) {
                            proceedToMainActivity()
                        } else {
                            Toast.makeText(
                                this@LoginActivity,
                                "登录失败",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }

                } else {
                    // Only 401 and 400 get their own wording. Any other HTTP status shows its
                    // numeric code.
                    val msg = when (response.code()) {
                        401 -> "登录验证失败，请稍后重试"
                        400 -> "请求参数错误，请稍后重试"
                        else -> "微信登录失败，错误码: ${response.code()}"
                    }

                    Toast.makeText(this@LoginActivity, msg, Toast.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                dismissProgressDialog()
                Toast.makeText(
                    this@LoginActivity,
                    "网络请求失败: ${t.message}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }


    /**
     * 一键登录
     */
    private fun performOneKeyLogin() {
        // 检查极光SDK初始化状态
        val initSuccess = JVerificationInterface.isInitSuccess()

        if (!initSuccess) {
            Toast.makeText(this, "一键登录功能初始化失败，请尝试其他登录方式", Toast.LENGTH_LONG).show()
            return
        }

        // 检查是否支持一键登录
        val verifyEnable = JVerificationInterface.checkVerifyEnable(this)

        if (!verifyEnable) {
            Toast.makeText(this, "当前环境不支持一键登录", Toast.LENGTH_SHORT).show()
            return
        }

        // 显示验证提示框
        showProgressDialog("登录中", "正在验证本机号码...")

        // 设置自定义UI
        setCustomUIConfig()

        // 调用极光一键登录
        JVerificationInterface.loginAuth(this, true,
            { code, content, operator, socialInfo ->

                runOnUiThread {
                    dismissProgressDialog()

                    // A result of 6000 is treated as success, and the returned content is sent to
                    // the server as the j_token.
                    if (code == 6000) {
                        // 登录成功，使用j_token调用后台接口
                        executeLoginWithJToken(content!!)
                    } else {
                        val errorMsg = getLoginErrorMessage(code, content)

                        // 超时或一键登录不可用时，提示切换短信登录
                        if ((content?.contains("timeout") == true) || code == 2005 || code == 6002 || code == 6003 || code == 6004) {
                            // 显示详细的解决方案
                            AlertDialog.Builder(this)
                                .setTitle("一键登录暂不可用")
                                .setMessage(
                                    "一键登录需要使用移动数据网络（4G/5G），当前网络环境无法完成认证。\n\n" +
                                            "建议：\n" +
                                            "① 关闭WiFi，使用手机流量\n" +
                                            "② 或切换短信验证码登录"
                                )
                                .setPositiveButton("切换短信登录") { _, _ ->
                                    switchLoginMode(2) // 切换到短信登录
                                }
                                .setNegativeButton("我知道了", null)
                                .show()
                        } else {
                            Toast.makeText(this, "一键登录失败: $errorMsg", Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }, OneKeyLoginCallback()
        )
    }

    /**
     * 设置自定义UI样式
     */
    private fun setCustomUIConfig() {
        // This is applied before each loginAuth call, so the auth page always opens with these
        // settings.
        JVerificationInterface.setCustomUIWithConfig(
            JVerifyUIConfig.Builder()
                .setAuthBGImgPath("main_bg")
                .setNumberSize(24)
                .setPrivacyState(true)
                .build()
        )
    }

    /**
     * An unknown code falls back to the SDK's own text. If that text is null too, the message is
     * "未知错误(code)".
     */
    private fun getInitErrorMessage(code: Int, content: String?): String? {
        return when (code) {
            8001 -> "网络异常"
            8002 -> "运营商配置无效(carrier config invalid)"
            8003 -> "超时"
            8004 -> "运营商不支持或应用签名/包名无效"
            8005 -> "未知错误"
            8006 -> "AppKey无效"
            8007 -> "包名不匹配"
            2017 -> "运营商配置无效(carrier config invalid) - 请检查：\n" +
                    "1. 是否使用移动数据网络\n" +
                    "2. SIM卡是否正常\n" +
                    "3. 运营商是否支持\n" +
                    "4. AppKey配置是否正确"
            else -> content ?: "未知错误($code)"
        }
    }

    /**
     * The code is used only when content is null. Example: code 6001 with null content gives
     * "未知错误(6001)".
     */
    private fun getLoginErrorMessage(code: Int, content: String?): String {
        return content ?: "未知错误($code)"
    }

    /**
     * 使用j_token执行登录
     */
    private fun executeLoginWithJToken(jToken: String) {
        ApiClient.getApiService().login2(
            jToken,
            openID,
            this.deviceID?:"",
            this.currentLon,
            this.currentLat
        ).enqueue(object : Callback<LoginResponse> {
            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                runOnUiThread {
                    dismissProgressDialog()
                    if (response.isSuccessful && response.body() != null) {
                        loginResponse = response.body()
                        // 更新手机号 账号绑定手机使用到
                        mobile = loginResponse?.mobile ?: ""

                        loginResponse?.let { resp ->
                            if (!resp.accessToken.isNullOrEmpty()) {
                                // 跳转首页
                                proceedToMainActivity()
                            } else {
                                Toast.makeText(this@LoginActivity, "登录失败", Toast.LENGTH_LONG)
                                    .show()
                            }
                        }
                    } else {
                        val errorMsg = "登录失败: 服务器响应异常(${response.code()})"
                        Toast.makeText(this@LoginActivity, errorMsg, Toast.LENGTH_LONG)
                            .show()
                    }
                }
            }

            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                runOnUiThread {
                    dismissProgressDialog()
                    Toast.makeText(this@LoginActivity, "网络错误: ${t.message}", Toast.LENGTH_LONG)
                        .show()
                }
            }
        })
    }

    /**
     * 短信登录
     */
    private fun performSmsLogin() {
        // The inputs are trimmed and checked only for being empty; the phone number's format is
        // not checked here.
        var phone = binding.etPhoneNumber.text.toString().trim()
        var code = binding.etVerificationCode.text.toString().trim()

        if (phone.isEmpty()) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show()
            return
        }

        if (code.isEmpty()) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show()
            return
        }

        showProgressDialog("验证码登录", "登录中...")

        ApiClient.getApiService().loginSMS(
            phone,
            code,
            this.deviceID?:"",
            this.currentLon,
            this.currentLat,
            0
        ).enqueue(object : Callback<LoginResponse> {
            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                runOnUiThread {
                    dismissProgressDialog()

                    if (response.isSuccessful && response.body() != null) {
                        loginResponse = response.body()
                        loginResponse?.let { resp ->
                            if (!resp.accessToken.isNullOrEmpty()) {
                                // 更新手机号
                                mobile = loginResponse?.mobile ?: ""
                                // 跳转首页
                                proceedToMainActivity()
                            } else {
                                // A body without a token shows the server's message when there is
                                // one, unlike the other login paths.
                                Toast.makeText(this@LoginActivity, resp.message ?: "登录失败", Toast.LENGTH_LONG)
                                    .show()
                            }
                        }
                    } else {
                        val errorMsg = "登录失败: 服务器响应异常(${response.code()})"
                        Toast.makeText(this@LoginActivity, errorMsg, Toast.LENGTH_LONG)
                            .show()
                    }
                }
            }

            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                runOnUiThread {
                    dismissProgressDialog()
                    Toast.makeText(this@LoginActivity, "网络错误: ${t.message}", Toast.LENGTH_LONG)
                        .show()
                }
            }
        })
    }

    /**
     * 账号密码登录
     */
    private fun performUsernameLogin() {
        // The password is trimmed as well, so spaces at either end are never sent.
        var username = binding.etUsername.text.toString().trim()
        var password = binding.etPassword.text.toString().trim()

        if (username.isEmpty()) {
            Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show()
            return
        }

        if (password.isEmpty()) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show()
            return
        }

        showProgressDialog("用户名密码登录", "登录中...")

        ApiClient.getApiService().login(
            username,
            password,
            this.deviceID?:"",
            this.currentLon,
            this.currentLat
        ).enqueue(object : Callback<LoginResponse> {
            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                runOnUiThread {
                    dismissProgressDialog()

                    if (response.isSuccessful && response.body() != null) {
                        loginResponse = response.body()
                        loginResponse?.let { resp ->
                            if (!resp.accessToken.isNullOrEmpty()) {
                                // 跳转首页
                                proceedToMainActivity()
                            } else {
                                val errorMsg = "登录失败"
                                Toast.makeText(this@LoginActivity, errorMsg, Toast.LENGTH_LONG)
                                    .show()
                            }
                        }
                    } else {
                        // Only 401 is reported as wrong credentials. Every other failure status
                        // shows the generic text.
                        val errorMsg = when (response.code()) {
                            401 -> "用户名或密码错误"

                            else -> "登录失败"
                        }
                        Toast.makeText(this@LoginActivity, errorMsg, Toast.LENGTH_LONG).show()
                    }
                }
            }

            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                runOnUiThread {
                    dismissProgressDialog()
                    Toast.makeText(this@LoginActivity, "网络错误: ${t.message}", Toast.LENGTH_LONG)
                        .show()
                }
            }
        })
    }

    /**
     * 跳转到主页面
     */
    private fun proceedToMainActivity() {
        // Checks run in a fixed order: token, then mobile, then openID. A missing mobile starts a
        // one-key login and a missing openID leads to the WeChat bind prompt. Credentials are cached and
        // MainActivity opened only when all three are present.
        loginResponse?.let { response ->
            if (response.accessToken.isNullOrEmpty()) {
                // If loginResponse is null, the let block is skipped and nothing happens at all.
                Toast.makeText(this, "登录失败", Toast.LENGTH_LONG).show()
                return
            }

            val needMobile = response.mobile.isNullOrEmpty()
            val needWeChat = response.openID.isNullOrEmpty()

            // 如果没有手机号，先验证手机号
            if (needMobile) {
                // The dialog cannot be cancelled, so the only way on is phone verification. Its
                // login2 response sets loginResponse again and comes back into this method.
                AlertDialog.Builder(this)
                    .setTitle("需要绑定手机号")
                    .setMessage("微信登录成功！\n\n请完成手机号验证，完成账号绑定。")
                    .setPositiveButton("立即验证手机号") { _, _ ->
                        performOneKeyLogin()
                    }
                    .setCancelable(false)
                    .show()
                return
            }

            // 如果有手机号但没有绑定微信，提示绑定微信
            if (needWeChat) {
                // This dialog cannot be cancelled either. Its button leads to
                // showWeChatBindPromptDialog and then to WeChatAuthActivity.
                AlertDialog.Builder(this)
                    .setTitle("需要绑定微信")
                    .setMessage("手机号验证成功！\n\n请绑定微信账号完成登录。")
                    .setPositiveButton("立即绑定微信") { _, _ ->
                        showWeChatBindPromptDialog()
                    }
                    .setCancelable(false)
                    .show()
                return
            }

            // 所有验证都通过，直接跳转主页面
            // 保存登录信息
            cache.setToken(response.accessToken)
            cache.setMobile(response.mobile)
            cache.setUserID(response.userID)
            cache.setExchangeID(response.exchangeID)
            cache.setTokenExpire(response.expires)
            cache.fetchUser(0) // 拉取个人信息 刷新缓存
            cache.fetchHots() // 拉取热门搜索

            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            // finish removes the login screen, so pressing back from MainActivity does not return
            // to it.
            finish()
        }
    }

    /**
     * 显示进度对话框
     */
    private fun showProgressDialog(title: String, message: String) {
        // The dialog cannot be cancelled, so it stays open until a callback calls
        // dismissProgressDialog.
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setCancelable(false)
        progressDialog = builder.create()
        progressDialog?.show()
    }

    /**
     * 隐藏进度对话框
     */
    private fun dismissProgressDialog() {
        // The call does nothing when no dialog was created or the dialog is already closed.
        progressDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * 获取验证码
     */
    private fun getVerificationCode() {
        // The button is not disabled while the request is pending. Only a successful send disables
        // it, through startCountDown. Every failure path re-enables it and restores its label.
        val phone = binding.etPhoneNumber.text.toString().trim()

        if (phone.isEmpty()) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show()
            return
        }

        Toast.makeText(this, "正在发送验证码到 $phone", Toast.LENGTH_SHORT).show()

        // 调用发送验证码接口
        ApiClient.getApiService().sendSMS(phone).enqueue(object : Callback<ApiResponse<String>> {

            override fun onResponse(
                call: Call<ApiResponse<String>>,
                response: Response<ApiResponse<String>>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    val apiResponse = response.body()!!
                    // An HTTP success is not enough: the body's code must also be 0 before the
                    // countdown starts.
                    if (apiResponse.code == 0) {
                        Toast.makeText(this@LoginActivity, "验证码已发送，请注意查收", Toast.LENGTH_SHORT)
                            .show()
                        // 开始倒计时
                        startCountDown()
                    } else {
                        Toast.makeText(
                            this@LoginActivity,
                            "发送验证码失败: ${apiResponse.message}",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        binding.btnGetCode.isEnabled = true
                        binding.btnGetCode.text = "获取验证码"
                    }
                } else {
                    val errorMsg = "发送验证码失败，请稍后重试"
                    Toast.makeText(this@LoginActivity, errorMsg, Toast.LENGTH_SHORT).show()
                    binding.btnGetCode.isEnabled = true
                    binding.btnGetCode.text = "获取验证码"
                }
            }

            override fun onFailure(call: Call<ApiResponse<String>>, t: Throwable) {
                val errorMsg = "网络异常，请检查网络连接"
                Toast.makeText(this@LoginActivity, errorMsg, Toast.LENGTH_SHORT).show()
                binding.btnGetCode.isEnabled = true
                binding.btnGetCode.text = "获取验证码"
            }
        })
    }

    /**
     * 开始验证码倒计时
     */
    private fun startCountDown() {
        // The previous timer is cancelled before a new one is assigned, so two timers never write
        // the label at once. Example: a tick with 59 000 ms left shows "59秒后重发".
        binding.btnGetCode.isEnabled = false
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(
            COUNTDOWN_TIME.toLong(), COUNTDOWN_INTERVAL.toLong()
        ) {
            override fun onTick(millisUntilFinished: Long) {
                binding.btnGetCode.text = "${millisUntilFinished / 1000}秒后重发"
            }

            override fun onFinish() {
                binding.btnGetCode.text = "获取验证码"
                binding.btnGetCode.isEnabled = true
            }
        }.start()
    }

    override fun onResume() {
        super.onResume()
        // This runs every time the screen comes back to the front. The in-flight flag and the
        // cooldown stop it from repeating a fetch that initView has just started.
        preloadPhoneNumber()
    }

    /**
     * At most one instance can exist: the method returns while a dialog is showing, and the
     * dismiss listener clears the reference. Unlike setupPolicyText, every occurrence of each
     * bracketed name gets a span. An exception while building the message is swallowed, which
     * leaves the layout's default text.
     */
    private fun showPolicyRequiredDialog() {
        if (policyRequiredDialog?.isShowing == true) return
        val dialogBuilder = AlertDialog.Builder(this, R.style.BottomDialog)
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_agreement_confirm, null)
        dialogBuilder.setView(dialogView)
        val dialog = dialogBuilder.create()
        policyRequiredDialog = dialog

        val titleView = dialogView.findViewById<TextView>(R.id.tv_agreement_title)
        titleView?.text = "温馨提示"

        // message with clickable spans for specific parts
        try {
            val messageView = dialogView.findViewById<TextView>(R.id.tv_agreement_message)
            messageView?.let {
                val full = getString(R.string.login_policy_required_message)
                val spannable = android.text.SpannableString(full)

                // make '《用户协议》' and '《隐私政策》' clickable
                val targets = arrayOf("《用户协议》", "《隐私政策》")
                for (t in targets) {
                    var idx = full.indexOf(t, 0)
                    while (idx >= 0) {
                        val span = PolicySpan(t, this)
                        spannable.setSpan(span, idx, idx + t.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // The search resumes after the end of the current match, so no text is
                        // spanned twice, and the loop stops when indexOf returns -1.
                        idx = full.indexOf(t, idx + t.length)
                    }
                }

                messageView?.text = spannable
                messageView?.movementMethod = android.text.method.LinkMovementMethod.getInstance()
            }
        } catch (_: Exception) {
        }

        val cancelView = dialogView.findViewById<TextView>(R.id.btn_disagree)
        cancelView?.text = "取消"
        cancelView?.setOnClickListener {
            policyRequiredDialog?.dismiss()
        }

        val confirmAgreeBtn = dialogView.findViewById<Button>(R.id.btn_agree_continue)
        confirmAgreeBtn?.setOnClickListener {
            // Agreeing here has the same effects as checking a box, but it does not resume the
            // login. The toast asks the user to tap the login button again.
            setAllPolicyCheckboxes(true)
            cache.setPrivacy(1)
            pushInitPrivacy()
            policyRequiredDialog?.dismiss()
            Toast.makeText(this, "已同意协议，请再次点击登录", Toast.LENGTH_SHORT).show()
        }

        // Clearing the reference on dismiss lets the next call build a fresh dialog.
        policyRequiredDialog?.setOnDismissListener { policyRequiredDialog = null }
        policyRequiredDialog?.setCancelable(true)
        policyRequiredDialog?.setCanceledOnTouchOutside(true)
        policyRequiredDialog?.show()

        policyRequiredDialog?.window?.let { w ->
            val dm = resources.displayMetrics
            // Example: a screen 1080 px wide gives 1080 × 0.86 = 928.8, which is truncated to 928
            // px. The layout is set after show().
            val width = (dm.widthPixels * 0.86f).toInt()
            w.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            w.setGravity(Gravity.CENTER)
        }
    }

    /**
     * Touching outside the dialog does not dismiss it, but back still can, because cancelable
     * keeps its default. The confirm button opens WeChatAuthActivity and leaves this screen in
     * place underneath.
     */
    private fun showWeChatBindPromptDialog() {
        val builder = AlertDialog.Builder(this)
        val dialogView = layoutInflater.inflate(R.layout.dialog_wechat_bind_prompt, null)
        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialogView.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            dialog.dismiss()
            startActivity(Intent(this, WeChatAuthActivity::class.java))
        }
        dialog.show()
    }

    /**
     * Only the first checkbox is read, which works because all four are always set together. Each
     * agreed check also runs pushInitPrivacy again, so every login tap repeats the WeChat init and
     * schedules another device-ID lookup.
     */
    private fun isPolicyAgreed(): Boolean {
        val agreed = binding.cbAgreePolicy.isChecked
        if (agreed) {
            cache.setPrivacy(1)
            pushInitPrivacy()
        }
        return agreed
    }

    private fun setAllPolicyCheckboxes(checked: Boolean) {
        binding.cbAgreePolicy.isChecked = checked
        binding.cbAgreePolicy2.isChecked = checked
        binding.cbAgreePolicy3.isChecked = checked
        binding.cbAgreePolicy4.isChecked = checked
    }

    /**
     * Nothing happens until privacy is above 0. When flagHM is set, the screen is forced into SMS
     * mode. WeChat is initialised, the device ID is read 500 ms later, and JVerification is
     * initialised only if it is not already running. Init then follows one of three paths: codes 0
     * and 8000 trigger the pre-fetch, codes 8004, 8006 and 8007 stop there, and any other code
     * gets one retry after 3 s.
     */
    private fun pushInitPrivacy() {
        val privacy = cache.getPrivacy() ?: 0
        if (privacy <= 0) return
        flagHM = ComprehensiveZhuoyitongDetector.isRunningInISuladContainer()
        if (flagHM) {
            ToastUtil.warning(this, "鸿蒙系统仅支持短信登录")
            // If selectedPosition is already 2, switchLoginMode returns at once and the panels
            // stay as they are.
            switchLoginMode(2)
            setAllPolicyCheckboxes(true)
        }
        // flagHM is cached here so that getCustomDeviceId can read it back when it builds the ID
        // suffix.
        cache.setFlagHM(flagHM)
        WeChatManager.getInstance().init(this, APPUtils.WECHAT_APP_ID)
        Handler(Looper.getMainLooper()).postDelayed({ getCustomDeviceId() }, 500)
        if (!JVerificationInterface.isInitSuccess()) {
            try {
                JVerificationInterface.init(this, 10000, object : RequestCallback<String> {
                    override fun onResult(code: Int, result: String?) {
                        when (code) {
                            0, 8000 -> preloadPhoneNumber()
                            // 配置问题，不再重试
                            8004, 8006, 8007 -> getInitErrorMessage(code, result)
                            else -> Handler(Looper.getMainLooper()).postDelayed({
                                if (!JVerificationInterface.isInitSuccess()) {
                                    try {
                                        JVerificationInterface.init(this@LoginActivity, 10000, InitRetryCallback(this@LoginActivity))
                                    } catch (_: Exception) { }
                                }
                            }, 3000)
                        }
                    }
                })
            } catch (_: Exception) { }
        }
    }

    /**
     * An existing non-empty ID is kept as it is. Otherwise the stored base is reused, or a new
     * UUID is created and saved. The suffix is chosen from the cached flagHM each time. Example: a
     * base "abc" with flagHM set gives "android_abc_HM". Any exception leaves the ID null.
     */
    private fun getCustomDeviceId() {
        if (!deviceID.isNullOrEmpty()) return
        try {
            flagHM = cache.getFlagHM()
            var base = try { cache.get(CACHE_KEY_DEVICE_ID_BASE, AppCacheManager.CacheType.STRING, String::class.java) } catch (_: Exception) { null }
            if (base == null) base = ""
            if (base.isNotEmpty()) { deviceID = applyHmSuffix(base); return }
            val newId = UUID.randomUUID().toString()
            cache.save(CACHE_KEY_DEVICE_ID_BASE, newId, AppCacheManager.CacheType.STRING)
            deviceID = applyHmSuffix(newId)
        } catch (e: Exception) {
            deviceID = null
        }
    }

    private fun applyHmSuffix(base: String): String = if (flagHM) "android_${base}_HM" else "android_$base"

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // This calls the same handler that the broadcast receiver uses, so a result delivered as
        // an intent to this activity is handled the same way.
        if ("${APPUtils.APPLICATIONID}.WECHAT_LOGIN_RESULT" == intent.action) {
            handleWeChatLoginResultFromIntent(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver registered in initData is released here. The resend timer is cancelled so
        // that its callbacks do not touch the views after the screen is destroyed.
        loginStatusReceiver?.let { unregisterReceiver(it) }
        executorService?.shutdown()
        countDownTimer?.cancel()

    }

    override fun setupAppStatusBar() {
        SystemBarUtils.configureLoginWindow(this)
    }

    /**
     * 打开协议页面（带有效性检查）
     */
    private fun openPolicyPage(title: String, url: String?) {
        // A null or blank URL shows "<title>链接为空" and opens no page.
        if (url.isNullOrBlank()) {
            Toast.makeText(this, "${title}链接为空", Toast.LENGTH_SHORT).show()
            return
        }

        val intent = Intent(this, HtmlContentActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        startActivity(intent)
    }

    /**
     * This is non-null only while the policy-required dialog exists; its dismiss listener sets it
     * back to null.
     */
    private var policyRequiredDialog: AlertDialog? = null
}
