/*
 * Hosts the app's four bottom-navigation tabs in one container and switches between them by hiding
 * and showing fragments, so each tab's fragment keeps its state. A tab selection passes a debounce
 * and records lastSelectedNavItemId. It then refreshes the API config, shows the tab through
 * switchTo, and shows, hides or repositions the floating feedback button. The live tab's presence
 * follows cache.apiConfig.hideLive, which is re-read after each config fetch and in onResume; if
 * live is on screen when it becomes hidden, the activity falls back to home. On recreation,
 * onCreate finds the fragments again by tag and onPostCreate realigns the nav bar with them.
 */
package com.talvatec.live.activity.home

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talvatec.live.R
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.databinding.ActivityMainBinding
import com.talvatec.live.fragment.home.HomeFragment
import com.talvatec.live.fragment.live.LiveFragment
import com.talvatec.live.fragment.mine.ProfileFragment
import com.talvatec.live.fragment.video.VideoFragment
import com.talvatec.live.util.SystemBarUtils
import com.talvatec.live.widget.FloatingButtonManager
import com.talvatec.live.widget.FloatingFeedbackButton

class MainActivity : BaseActivity<ActivityMainBinding>() {
    /**
     * Tab fragments are created on first selection and then kept. Each is added under a fixed tag
     * so restoreFragmentState can find it again after recreation.
     */
    private var homeFragment: HomeFragment? = null
    private var liveFragment: LiveFragment? = null
    private var profileFragment: ProfileFragment? = null
    private var videoFragment: VideoFragment? = null
    /**
     * The fragment switchTo last targeted. It is compared by identity to skip repeated
     * transactions and to tell whether the live tab is on screen.
     */
    private var currentFragment: Fragment? = null

    /**
     * Rebuilt on every read, so it holds only the fragments created so far, in home, live, video,
     * profile order.
     */
    private val allTabFragments: List<Fragment>
        get() = listOfNotNull(homeFragment, liveFragment, videoFragment, profileFragment)

    private var floatingFeedbackButton: FloatingFeedbackButton? = null
    private var floatingButtonManager: FloatingButtonManager? = null
    private lateinit var cache: AppCacheManager

    // 防双击
    private var lastClickTime = 0L
    /**
     * Set by the first back press and cleared by a delayed callback, so only a second press before
     * that callback runs finishes the activity.
     */
    private var isExit = false

    // currentPage 用于悬浮按钮位置记忆，非导航状态
    private var currentPage = "home"

    // 主线程 Handler
    private val mHandler = Handler(Looper.getMainLooper())

    override fun getLayoutRes(): Int = R.layout.activity_main

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        // Later code reads cache through a lateinit property, so any access before this assignment
        // throws.
        cache = AppCacheManager.getInstance(this)

        // 配置系统栏
        SystemBarUtils.configureAppWindow(this)

        // 底部导航自定义
        setupBottomNav()
        applyBottomNavTheme()
    }

    override fun initData() {
        cache.fetchUser(1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A stored 0 is ignored, leaving the default home id. For example, a bundle holding
        // nav_video's id is applied to the nav bar later in syncBottomNavWithFragments.
        savedInstanceState?.getInt(KEY_SELECTED_NAV_ITEM, 0)?.takeIf { it != 0 }?.let { lastSelectedNavItemId = it }
        if (savedInstanceState == null) {
            // applyHideLiveState runs here as the fetch callback and again directly below. The nav
            // therefore reflects the cached config now and again once the fetch completes.
            cache.fetchApiConfig("") { applyHideLiveState() }
            homeFragment = HomeFragment()
            switchTo(homeFragment!!, "HomeFragment")
            showFloatingButton()
            initFloatingFeedbackButton()
            // The post block in initFloatingFeedbackButton also assigns this manager if it is
            // still null when that block runs.
            floatingButtonManager = FloatingButtonManager.getInstance(this)
            applyHideLiveState()
        } else {
            // On recreation, existing fragments are looked up instead of created, so no second
            // copy is added to the container.
            restoreFragmentState()
            initFloatingFeedbackButton()
            floatingButtonManager = FloatingButtonManager.getInstance(this)
            applyHideLiveState()
        }
    }

    private fun setupBottomNav() {
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            val now = System.currentTimeMillis()
            // Returning false rejects the selection, so the highlighted item does not move. For
            // example, taps at 1000 ms and 1200 ms differ by 200, which is below 300, so the
            // second tap is dropped.
            if (now - lastClickTime < CLICK_TIME_INTERVAL) return@setOnItemSelectedListener false
            lastClickTime = now

            when (item.itemId) {
                R.id.nav_home -> {
                    lastSelectedNavItemId = R.id.nav_home
                    cache.fetchApiConfig("") { applyHideLiveState() }
                    if (homeFragment == null) homeFragment = HomeFragment()
                    switchTo(homeFragment!!, "HomeFragment")
                    showFloatingButton()
                    currentPage = "home"
                    floatingButtonManager?.let {
                        if (floatingFeedbackButton != null) {
                            it.applyCustomPositionForPage(floatingFeedbackButton!!, "home")
                        }
                    }
                }

                R.id.nav_live -> {
                    // While live is hidden, the tap is refused and the hidden state is reapplied,
                    // so lastSelectedNavItemId and the visible tab stay unchanged.
                    if (cache.apiConfig.hideLive) {
                        applyHideLiveState()
                        return@setOnItemSelectedListener false
                    }
                    lastSelectedNavItemId = R.id.nav_live
                    cache.fetchApiConfig("") { applyHideLiveState() }
                    if (liveFragment == null) liveFragment = LiveFragment()
                    switchTo(liveFragment!!, "LiveFragment")
                    showFloatingButton()
                    currentPage = "live"
                    floatingButtonManager?.let {
                        if (floatingFeedbackButton != null) {
                            it.applyCustomPositionForPage(floatingFeedbackButton!!, "live")
                        }
                    }
                }

                R.id.nav_video -> {
                    lastSelectedNavItemId = R.id.nav_video
                    cache.fetchApiConfig("") { applyHideLiveState() }
                    if (videoFragment == null) videoFragment = VideoFragment()
                    switchTo(videoFragment!!, "VideoFragment")
                    showFloatingButton()
                    currentPage = "video"
                    floatingButtonManager?.let {
                        if (floatingFeedbackButton != null) {
                            it.applyCustomPositionForPage(floatingFeedbackButton!!, "video")
                        }
                    }
                }

                // The profile branch leaves currentPage at the previous tab's value and hides the
                // feedback button instead of repositioning it.
                R.id.nav_profile -> {
                    lastSelectedNavItemId = R.id.nav_profile
                    cache.fetchApiConfig("") { applyHideLiveState() }
                    if (profileFragment == null) profileFragment = ProfileFragment()
                    switchTo(profileFragment!!, "ProfileFragment")
                    hideFloatingButton()
                }

                else -> return@setOnItemSelectedListener false
            }
            // Returning true lets the nav bar highlight the tapped item.
            return@setOnItemSelectedListener true
        }
    }

    /**
     * Set on each accepted selection and written out in onSaveInstanceState. On recreation it is
     * set from the bundle first, then replaced by the tab that restoreFragmentState finds visible.
     */
    private var lastSelectedNavItemId: Int = R.id.nav_home

    companion object {
        private const val CLICK_TIME_INTERVAL = 300L
        private const val KEY_SELECTED_NAV_ITEM = "selected_nav_item"
        private const val DOUBLE_CLICK_INTERVAL = 2000 // 双击退出间隔(ms)
    }

    /**
     * hide/show 切换 Fragment，保持状态不丢失
     */
    private fun switchTo(target: Fragment, tag: String) {
        // isVisible also requires the fragment to be added and not hidden, so a current but hidden
        // target still goes through the transaction.
        if (currentFragment === target && target.isVisible) return
        val transaction = supportFragmentManager.beginTransaction()
        // Every other added tab is hidden in the same transaction, so at most one tab is left
        // shown.
        allTabFragments.forEach { frag ->
            if (frag.isAdded && frag !== target) {
                transaction.hide(frag)
            }
        }
        if (target.isAdded) {
            transaction.show(target)
        } else {
            // The first display adds the fragment under its tag. Later displays only show it.
            transaction.add(R.id.fragment_container, target, tag)
        }
        transaction.commit()
        // currentFragment is updated right after commit is called, so the identity checks that
        // follow see the new target.
        currentFragment = target

        // 切换后刷新数据
        when (target) {
            is HomeFragment -> target.refreshData()
            is LiveFragment -> target.refreshData()
            is VideoFragment -> target.loadData()
            is ProfileFragment -> target.refreshData()
        }
    }

    // ==================== 直播隐藏状态 ====================

    private fun applyHideLiveState() {
        // The live item is both hidden and disabled, so it can be neither seen nor selected.
        val hideLive = cache.apiConfig.hideLive
        val liveItem = binding.bottomNavigation.menu.findItem(R.id.nav_live)
        liveItem?.isVisible = !hideLive
        liveItem?.isEnabled = !hideLive
        // The redirect happens only when live is the fragment on screen. A live fragment hidden
        // behind another tab is left alone.
        if (hideLive && liveFragment != null && currentFragment === liveFragment) {
            if (homeFragment == null) homeFragment = HomeFragment()
            switchTo(homeFragment!!, "HomeFragment")
            // Clearing lastClickTime keeps the listener that the next assignment triggers from
            // being rejected as a double tap.
            lastClickTime = 0
            binding.bottomNavigation.selectedItemId = R.id.nav_home
        }
    }

    private fun hideFloatingButton() {
        floatingFeedbackButton?.visibility = View.GONE
    }

    private fun showFloatingButton() {
        floatingFeedbackButton?.visibility = View.VISIBLE
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (isExit) {
            super.onBackPressed()
        } else {
            isExit = true
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show()
            // DOUBLE_CLICK_INTERVAL is 2000, so the second press must come within two seconds.
            mHandler.postDelayed({ isExit = false }, DOUBLE_CLICK_INTERVAL.toLong())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending isExit reset so it cannot run after the activity is gone.
        mHandler.removeCallbacksAndMessages(null)
        // Stores the button's position through the manager before the activity goes away.
        floatingButtonManager?.saveButtonPosition(floatingFeedbackButton)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        SystemBarUtils.configureAppWindow(this)
        applyBottomNavTheme()
    }

    private fun applyBottomNavTheme() {
        binding.bottomNavigation.apply {
            setBackgroundColor(ContextCompat.getColor(this@MainActivity, R.color.bottom_nav_background))
            // Icons are tinted only in night mode. In day mode a null tint list leaves the icons
            // in their own drawable colours, while label colours are always set.
            val isDark = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            itemIconTintList = if (isDark) ContextCompat.getColorStateList(this@MainActivity, R.color.bottom_nav_tint) else null
            setItemTextColor(ContextCompat.getColorStateList(this@MainActivity, R.color.bottom_nav_tint))
        }
    }

    // ==================== 底部导航选中状态恢复 ====================

    /**
     * 从 FragmentManager 恢复 Fragment 引用（用于重建）
     */
    private fun restoreFragmentState() {
        // as? yields null for a tag that was never added, so tabs never opened stay null and are
        // created on first selection.
        homeFragment = supportFragmentManager.findFragmentByTag("HomeFragment") as? HomeFragment
        liveFragment = supportFragmentManager.findFragmentByTag("LiveFragment") as? LiveFragment
        videoFragment = supportFragmentManager.findFragmentByTag("VideoFragment") as? VideoFragment
        profileFragment = supportFragmentManager.findFragmentByTag("ProfileFragment") as? ProfileFragment
        // Hidden and shown states survive recreation, so the one tab not hidden is the one the user
        // was on.
        currentFragment = allTabFragments.firstOrNull { !it.isHidden }
        // 从当前 Fragment 推断底部导航选中项
        currentFragment?.let { lastSelectedNavItemId = navItemForFragment(it) }
    }

    /**
     * 重建时根据 lastSelectedNavItemId 恢复对应 Fragment
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // 仅在重建时同步底部导航
        if (savedInstanceState != null) {
            // On first launch onCreate has already shown home, so this runs only on recreation.
            syncBottomNavWithFragments()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_SELECTED_NAV_ITEM, lastSelectedNavItemId)
    }

    /**
     * 底部导航选中项与 Fragment 恢复页对齐
     */
    private fun syncBottomNavWithFragments() {
        val bottomNav = binding.bottomNavigation
        // Falls back in order to the nav bar's current selection, then the tab of currentFragment,
        // then home. Any nonzero saved id wins first.
        val targetId = lastSelectedNavItemId.takeIf { it != 0 }
            ?: if (bottomNav.selectedItemId != 0) bottomNav.selectedItemId
            else currentFragment?.let { navItemForFragment(it) } ?: R.id.nav_home
        lastSelectedNavItemId = targetId

        // Assigning selectedItemId fires the selection listener, which switches tabs through the
        // usual branch.
        if (bottomNav.selectedItemId != targetId) {
            // setSelectedItemId 触发 OnItemSelectedListener，走正常切换逻辑
            bottomNav.selectedItemId = targetId
        }
        // 兜底：确保对应 Fragment 已显示
        when (targetId) {
            // If the listener has already shown this tab, switchTo returns early, so these calls
            // only cover the case where it did not.
            R.id.nav_live -> {
                if (liveFragment == null) liveFragment = LiveFragment()
                switchTo(liveFragment!!, "LiveFragment")
                showFloatingButton()
                currentPage = "live"
            }
            R.id.nav_video -> {
                if (videoFragment == null) videoFragment = VideoFragment()
                switchTo(videoFragment!!, "VideoFragment")
                showFloatingButton()
                currentPage = "video"
            }
            R.id.nav_profile -> {
                if (profileFragment == null) profileFragment = ProfileFragment()
                switchTo(profileFragment!!, "ProfileFragment")
                hideFloatingButton()
            }
            else -> {
                if (homeFragment == null) homeFragment = HomeFragment()
                switchTo(homeFragment!!, "HomeFragment")
                showFloatingButton()
                currentPage = "home"
            }
        }
    }

    /**
     * Any other fragment type maps to home.
     */
    private fun navItemForFragment(fragment: Fragment): Int = when (fragment) {
        is HomeFragment -> R.id.nav_home
        is LiveFragment -> R.id.nav_live
        is VideoFragment -> R.id.nav_video
        is ProfileFragment -> R.id.nav_profile
        else -> R.id.nav_home
    }

    private fun initFloatingFeedbackButton() {
        val fabSize = resources.getDimensionPixelSize(R.dimen.fab_size)
        // Converts 10 dp to pixels. For example, a density of 3.0 gives 30 px of padding on each
        // side.
        val padding = (10 * resources.displayMetrics.density).toInt()

        floatingFeedbackButton = FloatingFeedbackButton(this).apply {
            id = R.id.fab_feedback
            layoutParams = FrameLayout.LayoutParams(fabSize, fabSize)
            setBackgroundResource(R.drawable.home_message_fab_bg)
            setImageResource(R.drawable.mail_open_fill)
            // A null tint shows the mail icon in its drawable colours.
            imageTintList = null
            scaleType = ImageView.ScaleType.FIT_CENTER
            adjustViewBounds = true
            setPadding(padding, padding, padding, padding)
            elevation = 6f
            // 启用拖拽
            setEnableDragging(true)
            // 设置位置变化监听器，用于保存自定义位置
            setOnPositionChangedListener(object : FloatingFeedbackButton.OnPositionChangedListener {
                override fun onPositionChanged(x: Float, y: Float) {
                    // 保存当前页面的自定义位置（个人页除外）
                    if (floatingButtonManager != null && currentPage != "profile") {
                        // x and y go to the manager under the current page key, so each page
                        // remembers its own drag position.
                        floatingButtonManager?.setCustomPositionForPage(currentPage, x, y)
                    }
                }
            })
        }

        // The view is attached in a posted block, and the parent check keeps a second run from
        // adding the same button twice.
        binding.main.post {
            floatingFeedbackButton?.let { btn ->
                if (btn.parent == null) {
                    binding.main.addView(btn, FrameLayout.LayoutParams(fabSize, fabSize))
                    if (floatingButtonManager == null) {
                        floatingButtonManager = FloatingButtonManager.getInstance(this)
                    }
                    // 恢复位置
                    floatingButtonManager?.restoreButtonPosition(btn)
                    // 设置初始位置（如果没有保存的位置）
                    if (btn.x == 0f && btn.y == 0f) {
                        floatingButtonManager?.setInitialPositionForPage(btn, "home")
                    }
                    // 设置可见性
                    floatingButtonManager?.setButtonVisible(btn, floatingButtonManager!!.isButtonVisible())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads hideLive each time the activity returns to the foreground, so a config change
        // made meanwhile takes effect.
        applyHideLiveState()
    }

    /**
     * Passes the appointment change to the live tab. If that tab has never been opened, nothing
     * happens.
     */
    fun updateLiveRoomAppointmentStatus(roomID: String, isAppointed: Boolean) {
        liveFragment?.updateLiveRoomAppointmentStatus(roomID, isAppointed)
    }
}
