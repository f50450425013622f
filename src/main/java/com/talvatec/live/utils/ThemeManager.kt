/*
 * Builds gradient backgrounds from a fixed set of color themes, and keeps the chosen theme and a
 * dynamic-background switch in the private "theme_prefs" preferences. The dynamic builder adds
 * opacity that grows with level, and from level 10 a radial gradient. When the switch is off it
 * falls back to the plain builder. The setters write through apply() and then notify the one
 * registered listener. The dialogs call those same setters, so a choice made in a dialog reaches
 * the listener the same way as a direct call.
 */
package com.talvatec.live.utils

import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * 主题管理器，负责处理应用主题
 */
class ThemeManager(context: Context) {

    companion object {
		private const val PREF_NAME = "theme_prefs"
		private const val KEY_CURRENT_THEME = "current_theme"
		private const val KEY_DYNAMIC_BACKGROUND = "dynamic_background_enabled"
    }
    private val preferences: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    private val context: Context = context
    /**
     * Only one listener is held; registering another replaces it, and passing null stops
     * notifications.
     */
    private var listener: OnThemeChangeListener? = null


    /**
     * 创建动态背景，质量根据等级变化
     *
     * @param level 等级
     * @param theme 主题
     * @return 动态背景
     */
    fun createDynamicBackground(level: Int, theme: ThemeType): GradientDrawable {
        // 如果动态背景功能关闭，返回静态渐变背景
        if (!isDynamicBackgroundEnabled()) {
            return createGradientBackground(theme)
        }

        val background = GradientDrawable()
        background.shape = GradientDrawable.RECTANGLE
        background.orientation = GradientDrawable.Orientation.TOP_BOTTOM

        // 根据等级调整背景颜色
        val colors = IntArray(2)

        // 基于等级提升不透明度
        // 级别越高，颜色越不透明，背景越清晰
        val opacity = Math.min(255, 180 + level * 5) // 从基础透明度180开始，每级增加5点透明度，上限255(完全不透明)

        // 获取主题颜色并添加适当的不透明度
        val startColor = Color.parseColor(theme.startColor)
        val endColor = Color.parseColor(theme.endColor)
        // Level 0 gives alpha 180, level 5 gives 205, and level 15 or more reaches the 255 cap.
        // Only the alpha changes; the RGB of each theme color is kept.
        colors[0] = Color.argb(
            opacity,
            Color.red(startColor),
            Color.green(startColor),
            Color.blue(startColor)
        )
        colors[1] = Color.argb(
            opacity,
            Color.red(endColor),
            Color.green(endColor),
            Color.blue(endColor)
        )

        background.colors = colors

        // 随着等级提高，增加背景复杂度
        if (level >= 10) {
            // 高等级提供带渐变效果的更丰富的背景
            background.gradientRadius = 400f // 径向渐变半径
            // From level 10 up the gradient is radial, so the TOP_BOTTOM orientation set above,
            // which only affects linear gradients, no longer shows.
            background.gradientType = GradientDrawable.RADIAL_GRADIENT // 添加径向渐变效果
        }

        return background
    }

    fun createGradientBackground(theme: ThemeType): GradientDrawable {
        val background = GradientDrawable()
        background.shape = GradientDrawable.RECTANGLE
        background.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        background.colors = intArrayOf(
            Color.parseColor(theme.startColor),
            Color.parseColor(theme.endColor)
        )
        return background
    }

    fun getAllThemes(): Array<ThemeType> {
        return ThemeType.entries.toTypedArray()
    }

    /**
     * A missing key yields DEFAULT. A stored name that matches no constant makes valueOf throw,
     * and that case also maps to DEFAULT.
     */
    fun getCurrentTheme(): ThemeType {
        val themeName = preferences.getString(KEY_CURRENT_THEME, ThemeType.DEFAULT.name)
        return try {
            ThemeType.valueOf(themeName ?: ThemeType.DEFAULT.name)
        } catch (e: IllegalArgumentException) {
            ThemeType.DEFAULT
        }
    }

    /**
     * 检查动态背景功能是否启用
     * @return 如果动态背景功能启用则返回true，否则返回false
     */
    fun isDynamicBackgroundEnabled(): Boolean {
        // Defaults to true, so dynamic backgrounds stay on until they are turned off.
        return preferences.getBoolean(KEY_DYNAMIC_BACKGROUND, true)
    }

    /**
     * 设置动态背景功能的启用状态
     * @param enabled 如果动态背景功能应启用则为true，否则为false
     */
    fun setDynamicBackgroundEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(KEY_DYNAMIC_BACKGROUND, enabled).apply()
        // apply() updates the in-memory values at once, so a listener that reads the setting here
        // already sees the new value.
        listener?.onDynamicBackgroundToggled(enabled)
    }

    /**
     * 设置主题变化监听器
     */
    fun setOnThemeChangeListener(listener: OnThemeChangeListener?) {
        this.listener = listener
    }

    fun setTheme(theme: ThemeType) {
        preferences.edit().putString(KEY_CURRENT_THEME, theme.name).apply()
        listener?.onThemeChanged(theme)
    }

    /**
     * 显示动态背景开关对话框
     */
    fun showDynamicBackgroundDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("动态背景")

        // Read once when the dialog is built; the positive button's label and its action both use
        // this captured value.
        val isEnabled = isDynamicBackgroundEnabled()
        val message = "动态背景会根据您的用户等级调整背景效果，等级越高效果越炫酷！"

        builder.setMessage(message)
        builder.setPositiveButton(if (isEnabled) "关闭" else "开启") { _, _ ->
            setDynamicBackgroundEnabled(!isEnabled)
        }
        builder.setNegativeButton("取消", null)
        builder.show()
    }

    fun showThemeSelectionDialog() {
        val themes = getAllThemes()
        val themeNames = themes.map { it.displayName as CharSequence }.toTypedArray()
        // The ordinal equals the row index because entries keep declaration order, so the stored
        // theme is preselected.
        val currentThemeIndex = getCurrentTheme().ordinal

        val builder = AlertDialog.Builder(context)
        builder.setTitle("选择主题")
        // Tapping a row applies the theme and closes the dialog at once; there is no separate
        // confirm step.
        builder.setSingleChoiceItems(themeNames, currentThemeIndex) { dialog, which ->
            setTheme(themes[which])
            dialog.dismiss()
        }
        builder.setNegativeButton("取消", null)
        builder.show()
    }

    /**
     * 主题变化监听器接口
     */
    interface OnThemeChangeListener {
        fun onThemeChanged(theme: ThemeType)
        fun onDynamicBackgroundToggled(enabled: Boolean)
    }

    enum class ThemeType(val displayName: String, val startColor: String, val endColor: String) {
        DEFAULT("默认主题", "#667eea", "#764ba2"),
        OCEAN("海洋主题", "#2196F3", "#21CBF3"),
        SUNSET("日落主题", "#FF6B6B", "#FFD93D"),
        FOREST("森林主题", "#4ECDC4", "#44A08D"),
        PURPLE("紫色主题", "#A445B2", "#D41872"),
        MINIMAL("简约主题", "#6c5ce7", "#a29bfe")
    }
}
