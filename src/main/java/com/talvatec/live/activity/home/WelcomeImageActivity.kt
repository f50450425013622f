/*
 * Shows a splash image for a few seconds and then opens MainActivity or LoginActivity, depending
 * on the cached login state. loadSplashImage picks a URL and showSplashImage hands it to
 * SplashImageHelper, whose callbacks either start the countdown or move on at once. Taps, the skip
 * label, the back key and two timers all call navigateToNextScreen, and its navigated flag lets
 * only the first call act. Both timers share one main-thread Handler and are cancelled on
 * navigation and in onDestroy.
 */
package com.talvatec.live.activity.home

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import com.talvatec.live.R
import com.talvatec.live.activity.mine.LoginActivity
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.databinding.ActivityWelcomeImageBinding
import com.talvatec.live.util.SplashImageHelper
import com.talvatec.live.util.SystemBarUtils

class WelcomeImageActivity : BaseActivity<ActivityWelcomeImageBinding>() {
    
    private val handler = Handler(Looper.getMainLooper())
    
    private var countdownRunnable: Runnable? = null

    private var autoNavigateRunnable: Runnable? = null
    
    private var remainingSeconds = DISPLAY_SECONDS

    private var navigated = false

    private var countdownStarted = false

    private lateinit var cache: AppCacheManager

    override fun getLayoutRes(): Int = R.layout.activity_welcome_image

    override fun initView() {
        cache = AppCacheManager.getInstance(this)

        binding!!.ivWelcomeImage.setOnClickListener { navigateToNextScreen() }
        binding!!.tvSkip.setOnClickListener { navigateToNextScreen() }

        loadSplashImage()
    }
    
    override fun initData() {
        // 无需特殊数据初始化，在initView中完成
    }
    
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        navigateToNextScreen()
    }
    
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) SystemBarUtils.configureFullscreenWindow(this)
    }

    override fun setupAppStatusBar() {
        SystemBarUtils.configureFullscreenWindow(this)
    }
    
    override fun onDestroy() {
        // Drops pending timers so they cannot navigate from an activity that is already destroyed.
        countdownRunnable?.let { handler.removeCallbacks(it) }
        autoNavigateRunnable?.let { handler.removeCallbacks(it) }
        super.onDestroy()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // 隐藏状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // The fullscreen flag is added before super.onCreate so it is set before any base class
        // setup runs.
        super.onCreate(savedInstanceState)
    }

    /** 加载启动页图片：优先用预加载的 URL，为空则用接口配置的 splash_url */
    private fun loadSplashImage() {
        var url = SplashImageHelper.getCachedUrl()
        // A blank cached URL falls back to splashUrl from the cached API config; if that is empty
        // too, the splash is skipped entirely.
        if (url.isBlank()) {
            url = cache.apiConfig.splashUrl
        }
        if (url.isEmpty()) {
            navigateToNextScreen()
            return
        }
        showSplashImage(url)
    }

    private fun showSplashImage(url: String) {
        binding!!.tvSkip.visibility = View.VISIBLE
        SplashImageHelper.loadInto(
            binding!!.ivWelcomeImage,
            url,
            { beginCountdownIfNeeded() },
            { navigateToNextScreen() }
        )
    }

    private fun beginCountdownIfNeeded() {
        // A repeat call must not restart the timers, and none are posted once the activity is
        // finishing or destroyed.
        if (countdownStarted || isFinishing || isDestroyed) return
        countdownStarted = true
        remainingSeconds = DISPLAY_SECONDS
        updateSkipText()
        countdownRunnable = object : Runnable {
            override fun run() {
                // With DISPLAY_SECONDS = 3 the label reads 3s, then 2s after one second and 1s
                // after two; at three seconds the count hits 0 and navigation starts.
                remainingSeconds--
                if (remainingSeconds <= 0) {
                    navigateToNextScreen()
                } else {
                    updateSkipText()
                    handler.postDelayed(this, 1000)
                }
            }
        }
        autoNavigateRunnable = Runnable { navigateToNextScreen() }
        handler.postDelayed(countdownRunnable!!, 1000)
        // A backup timer fires at the same 3000 ms; whichever runs second finds navigated already
        // set and does nothing.
        handler.postDelayed(autoNavigateRunnable!!, DISPLAY_SECONDS * 1000L)
    }
    
    private fun updateSkipText() {
        binding?.tvSkip?.text = "跳过 ${remainingSeconds}s"
    }

    private fun navigateToNextScreen() {
        if (navigated) return
        navigated = true
        countdownRunnable?.let { handler.removeCallbacks(it) }
        autoNavigateRunnable?.let { handler.removeCallbacks(it) }
        val activityClass = if (cache.isLogin) MainActivity::class.java else LoginActivity::class.java
        startActivity(Intent(this, activityClass).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
        // Zero transitions both before and after finish suppress the open animation of the next
        // screen and the close animation of this one.
        overridePendingTransition(0, 0)
        finish()
        overridePendingTransition(0, 0)
    }

    companion object {
        private const val DISPLAY_SECONDS = 3
    }
}
