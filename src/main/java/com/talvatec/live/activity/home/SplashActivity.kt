/*
 * Runs the launch sequence: a short delay, a privacy-consent check, an API config fetch, and then
 * a hop to the welcome image screen or straight to the main or login screen. Every delayed step is
 * posted through one main-thread Handler so that onDestroy can cancel the pending ones. The fetch
 * and a 3000 ms timeout race to call navigateToNextScreen. The image preload and a second 3000 ms
 * timeout race to open the welcome screen. The boolean flags make sure each stage acts only once,
 * whichever path gets there first.
 */
package com.talvatec.live.activity.home

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.talvatec.live.R
import com.talvatec.live.activity.mine.LoginActivity
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.databinding.ActivitySplashBinding
import com.talvatec.live.util.SplashImageHelper
import com.talvatec.live.util.SystemBarUtils

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    /**
     * Posting to the main looper keeps every delayed callback on the UI thread, where the dialog
     * and activity calls must run.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private var mNavigationRunnable: Runnable? = null
    lateinit var cache: AppCacheManager
    private var privacyDialog: AlertDialog? = null
    /**
     * Guards initializeOnlineResourcesThenNavigate against a second start.
     */
    private var onlineResourcesStarted = false
    private var onlineInitializationTimeoutRunnable: Runnable? = null
    /**
     * Set by the first navigateToNextScreen call; a later fetch callback or timeout then does
     * nothing.
     */
    private var navigationStarted = false
    /**
     * openWelcome can be posted twice, by the preload callback and by its timeout, so this flag
     * limits it to one launch.
     */
    private var welcomeNavigated = false

    override fun getLayoutRes(): Int = R.layout.activity_splash

    override fun initView() {
    }

    override fun initData() {
        // 初始化缓存管理器
        cache = AppCacheManager.getInstance(this)
        mNavigationRunnable = Runnable { checkPrivacyThenNavigate() }
        // 延迟跳转（确保getLayoutRes显示）
        findViewById<android.view.View>(android.R.id.content).post {
            // View.post delays scheduling until the content view is ready, so the 1000 ms
            // countdown starts once the splash layout is in place.
            mHandler.postDelayed(mNavigationRunnable!!, SPLASH_DISPLAY_LENGTH)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 设置全屏，在 super.onCreate() 之前
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
    }

    override fun setupAppStatusBar() {
        SystemBarUtils.configureFullscreenWindow(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // The fullscreen setup is applied again whenever focus returns, because the system
            // bars can come back while focus is elsewhere, for example on the dialog.
            SystemBarUtils.configureFullscreenWindow(this)
        }
    }

    override fun onDestroy() {
        // Removes the initial check and the config timeout so that neither can navigate after
        // destruction.
        mNavigationRunnable?.let { mHandler.removeCallbacks(it) }
        onlineInitializationTimeoutRunnable?.let { mHandler.removeCallbacks(it) }
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // 隐私弹窗显示时屏蔽返回键
        if (privacyDialog?.isShowing == true) return
        super.onBackPressed()
    }

    private fun checkPrivacyThenNavigate() {
        // A null value or a read exception counts as 0. The -1 stored on refusal also reopens the
        // dialog, since any value ≤ 0 does.
        val agree = try { cache.privacy } catch (e: Exception) { 0 }
        if ((agree ?: 0) <= 0) {
            showPrivacyAndAgreementDialog()
        } else {
            // 已经同意过：获取API配置（跟随流程），随后安全跳转（先开屏再进入首页）
            initializeOnlineResourcesThenNavigate()
        }
    }

    private fun initializeOnlineResourcesThenNavigate() {
        if (onlineResourcesStarted || isFinishing) return
        onlineResourcesStarted = true

        // Preloads the splash URL from the previously cached config right away, so an image can be
        // ready even if the fetch is slow.
        cache.apiConfig.splashUrl.takeIf { it.isNotEmpty() }?.let {
            SplashImageHelper.preload(this, it)
        }

        // If the fetch takes longer than 3000 ms, this proceeds anyway. It clears its own
        // reference first so that the fetch callback will not try to remove it.
        onlineInitializationTimeoutRunnable = Runnable {
            onlineInitializationTimeoutRunnable = null
            navigateToNextScreen()
        }.also { mHandler.postDelayed(it, API_CONFIG_MAX_WAIT_MS) }

        cache.fetchApiConfig("") { config ->
            if (isFinishing || isDestroyed || navigationStarted) return@fetchApiConfig
            config.splashUrl.takeIf { it.isNotEmpty() }?.let {
                SplashImageHelper.preload(this, it)
            }
            onlineInitializationTimeoutRunnable?.let { mHandler.removeCallbacks(it) }
            onlineInitializationTimeoutRunnable = null
            navigateToNextScreen()
        }
    }

    private fun navigateToNextScreen() {
        if (navigationStarted || isFinishing || isDestroyed) return
        navigationStarted = true

        // Uses the helper's cached URL first and falls back to the config URL only when that is
        // blank. If both are empty, the welcome screen is skipped.
        val splashUrl = SplashImageHelper.getCachedUrl().ifBlank { cache.apiConfig.splashUrl }
        if (splashUrl.isEmpty()) {
            startMainOrLogin()
            return
        }

        navigateToWelcomeWhenReady()
    }

    private fun navigateToWelcomeWhenReady() {
        val openWelcome = Runnable {
            if (welcomeNavigated || isFinishing) return@Runnable
            welcomeNavigated = true
            // The transition override is applied both before and after finish, so neither the new
            // screen nor this one animates.
            startActivity(Intent(this, WelcomeImageActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
            @Suppress("DEPRECATION")
            overridePendingTransition(0, 0)
            finish()
            @Suppress("DEPRECATION")
            overridePendingTransition(0, 0)
        }

        if (SplashImageHelper.isPreloaded()) {
            mHandler.post(openWelcome)
        } else {
            SplashImageHelper.whenPreloaded {
                mHandler.post(openWelcome)
            }
            // Fallback timer in case whenPreloaded never fires. welcomeNavigated makes the later
            // of the two posts do nothing.
            mHandler.postDelayed(openWelcome, PRELOAD_MAX_WAIT_MS)
        }
    }

    private fun showPrivacyAndAgreementDialog() {
        // Stops a second dialog from stacking on one that is already showing.
        if (privacyDialog?.isShowing == true) return

        val builder = AlertDialog.Builder(this, R.style.BottomDialog)
        val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_agreement_confirm, null)
        builder.setView(contentView)
        privacyDialog = builder.create()

        // 富文本
        try {
            val tvMsg = contentView.findViewById<TextView>(R.id.tv_agreement_message)
            if (tvMsg != null) {
                val appName = getString(R.string.app_name)
                val fullText = getString(R.string.privacy_agreement_welcome_message, appName)
                val spannable = SpannableString(fullText)
                val keywords = listOf("《用户协议》", "《隐私政策》")
                // Every occurrence of each keyword gets its own span. The search resumes at the
                // end of each match, so if 《用户协议》 appears twice, both copies become clickable.
                keywords.forEach { link ->
                    var start = fullText.indexOf(link, 0)
                    while (start >= 0) {
                        val end = start + link.length
                        spannable.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                val isUser = link == "《用户协议》"
                                // 获取对应的URL
                                val url = if (isUser) {
                                    // The URL is read at click time, so it reflects the latest
                                    // config the fetch has stored.
                                    cache.apiConfig.userAgreement
                                } else {
                                    cache.apiConfig.privacyPolicy
                                }

                                if (url.isNullOrEmpty()) {
                                    Toast.makeText(this@SplashActivity,
                                        if (isUser) "用户协议URL为空" else "隐私政策URL为空",
                                        Toast.LENGTH_SHORT).show()
                                    return
                                }

                                // 启动HTML内容页面
                                val intent = Intent(this@SplashActivity, com.talvatec.live.activity.home.HtmlContentActivity::class.java)
                                intent.putExtra("url", url)
                                intent.putExtra("title",
                                    if (isUser) "用户协议" else "隐私政策")
                                startActivity(intent)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = Color.parseColor("#1E90FF")
                                ds.isUnderlineText = false
                            }
                        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        start = fullText.indexOf(link, end)
                    }
                }
                tvMsg.text = spannable
                // Without LinkMovementMethod, the ClickableSpan onClick handlers never receive
                // taps.
                tvMsg.movementMethod = LinkMovementMethod.getInstance()
            }
        } catch (e: Exception) {
        }

        val tvDisagree = contentView.findViewById<TextView>(R.id.btn_disagree)
        val tvAgree = contentView.findViewById<TextView>(R.id.btn_agree_continue)

        tvDisagree.setOnClickListener {
            // 拒绝则退出应用
            cache.privacy = -1
            privacyDialog?.dismiss()
            finishAffinity()
            Process.killProcess(Process.myPid())
        }

        tvAgree.setOnClickListener {
            // A positive value makes checkPrivacyThenNavigate skip the dialog on later launches.
            cache.privacy = 1
            privacyDialog?.dismiss()
            initializeOnlineResourcesThenNavigate()
        }

        // Clearing the reference on dismiss lets showPrivacyAndAgreementDialog build a fresh
        // dialog next time.
        privacyDialog?.setOnDismissListener { privacyDialog = null }

        // 配置并显示
        privacyDialog?.setCancelable(false)
        privacyDialog?.setCanceledOnTouchOutside(false)
        privacyDialog?.show()
        privacyDialog?.window?.let { w ->
            val width = (resources.displayMetrics.widthPixels * 0.86f).toInt()
            w.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            w.setGravity(Gravity.CENTER)
            val lp = w.attributes
            lp.x = 0
            lp.y = 0
            w.attributes = lp
        }
    }

    private fun startMainOrLogin() {
        // cache.isLogin decides whether the user goes to MainActivity or LoginActivity.
        val target = if (cache.isLogin()) {
            MainActivity::class.java
        } else {
            LoginActivity::class.java
        }
        startActivity(Intent(this, target))
        @Suppress("DEPRECATION")
        overridePendingTransition(0, 0)
        finish()
    }

    companion object {
        private const val TAG = "SplashActivity"

        // 启动页停留时间（毫秒）
        private const val SPLASH_DISPLAY_LENGTH = 1000L
        /**
         * Upper bound on how long fetchApiConfig may delay navigation.
         */
        private const val API_CONFIG_MAX_WAIT_MS = 3000L
        /**
         * Upper bound on how long the splash image preload may delay the welcome screen.
         */
        private const val PRELOAD_MAX_WAIT_MS = 3000L
    }
}
