/*
 * Process-wide singleton that stores the floating button's position and visibility in a private
 * SharedPreferences file, and computes default placements per page. One global x/y pair backs
 * saveButtonPosition and restoreButtonPosition. Per-page "<page>_x"/"<page>_y" pairs back the
 * custom-position methods, which fall back to the computed default when nothing valid is stored. A
 * negative value means "unset", since -1 is the read default. Writes use apply(), so they are
 * visible in memory at once and reach disk asynchronously.
 */
package com.talvatec.live.widget

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import com.talvatec.live.R

/**
 * 悬浮按钮管理类
 * 使用单例模式，确保全局只有一个实例
 * 提供保存/恢复按钮位置和状态的方法
 */
class FloatingButtonManager private constructor(context: Context) {
    private val sharedPreferences: SharedPreferences
    
    init {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }
    
    companion object {
        private const val TAG = "FloatingButtonManager"
        private const val PREF_NAME = "floating_button_prefs"
        private const val KEY_X_POSITION = "x_position"
        private const val KEY_Y_POSITION = "y_position"
        private const val KEY_VISIBLE = "visible"
        
        // 页面类型
        private const val PAGE_HOME = "home"
        private const val PAGE_LIVE = "live"
        private const val PAGE_VIDEO = "video"
        
        @Volatile
        private var instance: FloatingButtonManager? = null
        
        /**
         * Synchronized, so concurrent first calls create only one instance. The application
         * context is kept so the singleton does not hold an Activity. Later calls ignore their
         * context argument.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): FloatingButtonManager {
            if (instance == null) {
                instance = FloatingButtonManager(context.applicationContext)
            }
            return instance!!
        }
    }
    
    /**
     * 保存按钮位置
     */
    fun saveButtonPosition(fab: FloatingFeedbackButton?) {
        if (fab == null) return
        
        // View.x/y include translation and are relative to the parent, the same coordinates
        // setPosition writes back.
        val x = fab.x
        val y = fab.y
        
        sharedPreferences.edit()
            .putFloat(KEY_X_POSITION, x)
            .putFloat(KEY_Y_POSITION, y)
            .apply()
    }
    
    /**
     * 恢复按钮位置
     */
    fun restoreButtonPosition(fab: FloatingFeedbackButton?) {
        if (fab == null) return
        
        // Both values must be non-negative to be applied. A position saved partly off-screen to
        // the left or top, which dragging allows, is therefore never restored.
        val x = sharedPreferences.getFloat(KEY_X_POSITION, -1f)
        val y = sharedPreferences.getFloat(KEY_Y_POSITION, -1f)
        
        if (x >= 0 && y >= 0) {
            fab.setPosition(x, y)
        }
    }
    
    /**
     * 设置按钮可见性
     */
    fun setButtonVisible(fab: FloatingFeedbackButton?, visible: Boolean) {
        if (fab == null) return
        
        // GONE also removes the button from layout. The flag is stored so isButtonVisible can
        // report it for views created later.
        fab.visibility = if (visible) View.VISIBLE else View.GONE
        sharedPreferences.edit()
            .putBoolean(KEY_VISIBLE, visible)
            .apply()
    }
    
    /**
     * 检查按钮是否可见
     */
    fun isButtonVisible(): Boolean {
        // Defaults to visible when setButtonVisible has never been called.
        return sharedPreferences.getBoolean(KEY_VISIBLE, true)
    }
    
    /**
     * 为特定页面设置按钮位置
     * @param fab 按钮视图
     * @param pageType 页面类型
     */
    fun setInitialPositionForPage(fab: FloatingFeedbackButton?, pageType: String) {
        if (fab == null) return
        
        val context = fab.context
        val screenWidth = context.resources.displayMetrics.widthPixels
        val screenHeight = context.resources.displayMetrics.heightPixels
        // Width and height read 0 before the first layout pass, so the fab_size dimension serves
        // as the estimate in that case.
        val buttonWidth = if (fab.width == 0) {
            context.resources.getDimension(R.dimen.fab_size).toInt()
        } else {
            fab.width
        }
        val buttonHeight = if (fab.height == 0) {
            context.resources.getDimension(R.dimen.fab_size).toInt()
        } else {
            fab.height
        }
        
        // 不同页面的按钮位置
        val targetX: Float
        val targetY: Float
        
        // Live and video both go bottom-right; home and any unrecognised string go top-right.
        // Example with display width 1080, button 150 and fab_margin 48: targetX = 1080 - 150 - 48
        // = 882. The math uses display metrics rather than the parent's size.
        when (pageType) {
            PAGE_LIVE -> {
                // 直播页面 - 右下角
                targetX = screenWidth - buttonWidth - context.resources.getDimension(R.dimen.fab_margin)
                targetY = screenHeight - buttonHeight - context.resources.getDimension(R.dimen.fab_bottom_margin_safe)
            }
            PAGE_VIDEO -> {
                // 视频页面 - 右下角
                targetX = screenWidth - buttonWidth - context.resources.getDimension(R.dimen.fab_margin)
                targetY = screenHeight - buttonHeight - context.resources.getDimension(R.dimen.fab_bottom_margin_safe)
            }
            PAGE_HOME -> {
                // 首页 - 右上角
                targetX = screenWidth - buttonWidth - context.resources.getDimension(R.dimen.fab_margin)
                targetY = context.resources.getDimension(R.dimen.fab_top_margin_live)
            }
            else -> {
                // 其他页面 - 右上角
                targetX = screenWidth - buttonWidth - context.resources.getDimension(R.dimen.fab_margin)
                targetY = context.resources.getDimension(R.dimen.fab_top_margin_live)
            }
        }
        
        fab.setPosition(targetX, targetY)
    }
    
    /**
     * 保存特定页面的按钮位置
     * @param pageType 页面类型
     * @param x 按钮的X坐标
     * @param y 按钮的Y坐标
     */
    fun setCustomPositionForPage(pageType: String, x: Float, y: Float) {
        // Keys are derived from pageType, so each page keeps its own pair, separate from the
        // global x_position/y_position keys.
        val keyX = "${pageType}_x"
        val keyY = "${pageType}_y"
        
        sharedPreferences.edit()
            .putFloat(keyX, x)
            .putFloat(keyY, y)
            .apply()
    }
    
    /**
     * 获取特定页面的自定义坐标
     * @param pageType 页面类型
     * @return 自定义坐标数组 [x, y]，如果没有自定义坐标则返回null
     */
    fun getCustomPositionForPage(pageType: String): FloatArray? {
        val keyX = "${pageType}_x"
        val keyY = "${pageType}_y"
        
        val x = sharedPreferences.getFloat(keyX, -1f)
        val y = sharedPreferences.getFloat(keyY, -1f)
        
        // Returns [x, y] only when both are non-negative. A missing key yields -1 and hence null.
        return if (x >= 0 && y >= 0) {
            floatArrayOf(x, y)
        } else {
            null
        }
    }
    
    /**
     * 为特定页面应用自定义坐标
     * @param fab 按钮视图
     * @param pageType 页面类型
     */
    fun applyCustomPositionForPage(fab: FloatingFeedbackButton?, pageType: String) {
        if (fab == null) return
        
        // Stored per-page coordinates take priority. Without them, the default corner for that
        // page type is computed from the current screen and button size.
        val customPos = getCustomPositionForPage(pageType)
        if (customPos != null) {
            fab.setPosition(customPos[0], customPos[1])
        } else {
            // 如果没有自定义坐标，使用默认坐标
            setInitialPositionForPage(fab, pageType)
        }
    }
}
