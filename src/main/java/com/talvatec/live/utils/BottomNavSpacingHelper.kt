/*
 * Widens the gap between icon and label in each item of a BottomNavigationView by giving the icon
 * a bottom margin and the label a top margin. The main path reads private fields by reflection;
 * when a lookup or cast fails, it falls back to scanning the view tree for item views and their
 * direct ImageView and TextView children. adjustIconTextSpacing splits one value evenly between
 * the two margins, while adjustIconTextSpacingEnhanced sets each margin separately and records the
 * last values in the view's tag. Every exception is caught, so no call throws to the caller.
 */
package com.talvatec.live.utils

import android.content.res.Resources
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.lang.reflect.Field

/**
 * BottomNavigationView 间距调整工具类
 *
 * 精确控制图标与文字之间的间距 特别优化：图标靠近顶部，文字靠近底部 通过多种方式实现，确保高通用性和稳定性
 */
object BottomNavSpacingHelper {

    private const val TAG = "BottomNavSpacingHelper"

    /**
     * 调整图标与文字之间的间距
     *
     * @param bottomNavigationView 底部导航栏视图
     * @param spacingDp 图标与文字之间的额外间距（dp）
     */
    @JvmStatic
    fun adjustIconTextSpacing(bottomNavigationView: BottomNavigationView, spacingDp: Int) {

        try {
            // 方法1: 通过反射获取菜单视图
            val menuViewField = BottomNavigationView::class.java.getDeclaredField("menuView")
            // getDeclaredField looks only at BottomNavigationView itself and not its superclasses;
            // if the field is declared elsewhere, this throws NoSuchFieldException and the whole
            // call goes to adjustSpacingFallback.
            menuViewField.isAccessible = true
            val menuView = menuViewField.get(bottomNavigationView)

            // 获取菜单项视图
            val menuItemViewsField = menuView.javaClass.getDeclaredField("buttons")
            menuItemViewsField.isAccessible = true
            // If the field holds anything other than an array of item views, the cast throws and
            // the fallback runs.
            val menuItemViews = menuItemViewsField.get(menuView) as Array<BottomNavigationItemView>

            // 遍历每个菜单项，修改间距
            for (itemView in menuItemViews) {
                adjustItemSpacing(itemView, spacingDp)
            }
        } catch (e: Exception) {
            // 方法2: 如果反射失败，尝试通过遍历子 View 修改
            adjustSpacingFallback(bottomNavigationView, spacingDp)
        }
    }

    /**
     * 调整 BottomNavigationItemView 内部图标与文字间距 - 图标靠近顶部，文字靠近底部
     *
     * @param itemView 菜单项视图
     * @param spacingDp 间距（dp）
     */
    private fun adjustItemSpacing(itemView: BottomNavigationItemView, spacingDp: Int) {
        try {
            // 获取图标和文字视图
            val iconField = getDeclaredField(itemView.javaClass, "icon")
            val labelField = getDeclaredField(itemView.javaClass, "label")

            // The helper walks up the superclasses, so the fields may be declared on any ancestor
            // of the item class; a missing field sends this item to the child-scan fallback.
            if (iconField != null && labelField != null) {
                iconField.isAccessible = true
                labelField.isAccessible = true

                val icon = iconField.get(itemView) as? ImageView
                val label = labelField.get(itemView) as? TextView

                if (icon != null && label != null) {
                    // 计算间距（dp 转 px）
                    val spacingPx = dpToPx(spacingDp)

                    // 精确控制图标靠近顶部，文字靠近底部
                    // 图标底部增加间距（距离文字更远）
                    val iconParams = icon.layoutParams as ViewGroup.MarginLayoutParams
                    // Each side gets half of the spacing by integer division: 8dp at density 2.75
                    // is 22px, so 11px each; an odd pixel count loses one pixel.
                    iconParams.bottomMargin = spacingPx / 2

                    // 文字顶部增加间距（距离图标更远）
                    val labelParams = label.layoutParams as ViewGroup.MarginLayoutParams
                    labelParams.topMargin = spacingPx / 2

                    icon.layoutParams = iconParams
                    label.layoutParams = labelParams

                    // 请求重新布局
                    itemView.requestLayout()
                }
            } else {
                // 如果反射失败，使用备用方法
                adjustItemSpacingFallback(itemView, spacingDp)
            }
        } catch (e: Exception) {
            // This is reached on reflection errors and on layout params that are not
            // MarginLayoutParams; the fallback may hit the same cast and then change nothing.
            adjustItemSpacingFallback(itemView, spacingDp)
        }
    }

    /** 备用方法：当反射失败时，通过遍历子 View 来调整 - 图标靠近顶部，文字靠近底部 */
    private fun adjustItemSpacingFallback(itemView: BottomNavigationItemView, spacingDp: Int) {
        try {
            // Only direct children are scanned, and the last ImageView and the last TextView win.
            // If the icon or the label sits inside a nested container, it is not found and no
            // margin changes.
            var iconView: ImageView? = null
            var labelView: TextView? = null

            // 遍历子 View 找到图标和文字
            for (i in 0 until itemView.childCount) {
                val child = itemView.getChildAt(i)
                if (child is ImageView) {
                    iconView = child
                } else if (child is TextView) {
                    labelView = child
                }
            }

            // 找到后直接修改间距
            if (iconView != null && labelView != null) {
                // 计算总间距
                val totalSpacingPx = dpToPx(spacingDp)

                // 精确控制：图标靠近顶部，文字靠近底部
                // 图标底部增加间距的一半（距离文字更远）
                val iconParams = iconView.layoutParams as ViewGroup.MarginLayoutParams
                // This uses the same half split as the reflection path, so both paths give the
                // same margins for a given spacing.
                iconParams.bottomMargin = totalSpacingPx / 2

                // 文字顶部增加间距的一半（距离图标更远）
                val labelParams = labelView.layoutParams as ViewGroup.MarginLayoutParams
                labelParams.topMargin = totalSpacingPx / 2

                iconView.layoutParams = iconParams
                labelView.layoutParams = labelParams

                // 请求重新布局
                itemView.requestLayout()
            }
        } catch (e: Exception) {
        }
    }

    /** 终极备用方法：遍历子 View 调整间距 - 图标靠近顶部，文字靠近底部 */
    private fun adjustSpacingFallback(view: BottomNavigationView, spacingDp: Int) {
        try {
            // 遍历所有子 View 找到菜单项
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                // Children that are not groups are skipped; groups are searched recursively for
                // item views.
                if (child is ViewGroup) {
                    adjustChildSpacing(child, spacingDp)
                }
            }
        } catch (e: Exception) {
        }
    }

    /** 递归调整子 View 的间距 - 图标靠近顶部，文字靠近底部 */
    private fun adjustChildSpacing(viewGroup: ViewGroup, spacingDp: Int) {
        try {
            for (i in 0 until viewGroup.childCount) {
                val child = viewGroup.getChildAt(i)
                // The search stops at an item view and does not go into its children.
                if (child is BottomNavigationItemView) {
                    // 如果找到 BottomNavigationItemView，使用专门的方法处理
                    adjustItemSpacingFallback(child, spacingDp)
                } else if (child is ViewGroup) {
                    // 递归处理子 ViewGroup
                    adjustChildSpacing(child, spacingDp)
                }
            }
        } catch (e: Exception) {
        }
    }

    /** dp转px */
    private fun dpToPx(dp: Int): Int {
        val density = Resources.getSystem().displayMetrics.density
        // This uses the system display density, not the view's own. Adding 0.5 before truncating
        // rounds non-negative values to the nearest pixel: 5dp at 2.75 is 13.75 + 0.5 = 14.25, so
        // 14px.
        return (dp * density + 0.5f).toInt()
    }

    /** 获取字段（包括父类） */
    private fun getDeclaredField(clazz: Class<*>?, fieldName: String): Field? {
        var currentClass = clazz
        // Each NoSuchFieldException moves one class up; the loop ends with null once the
        // superclass of Object is reached.
        while (currentClass != null) {
            try {
                return currentClass.getDeclaredField(fieldName)
            } catch (e: NoSuchFieldException) {
                currentClass = currentClass.superclass
            }
        }
        return null
    }

    /**
     * 增强版调整方法 - 支持不同状态下的间距优化 图标和文字都分别精确控制，避免重叠 优化缓存检查逻辑，避免重复执行
     *
     * @param bottomNavigationView 底部导航栏
     * @param iconBottomMarginDp 图标底部间距（dp）
     * @param textTopMarginDp 文字顶部间距（dp）
     */
    @JvmStatic
    fun adjustIconTextSpacingEnhanced(
            bottomNavigationView: BottomNavigationView,
            iconBottomMarginDp: Int,
            textTopMarginDp: Int
    ) {
        // On failure the fallback gets the larger of the two values and halves it: 6 and 10 dp
        // become 10dp split evenly, so the two separate settings are not kept.
        try {
            // 使用标签缓存已处理状态，避免重复执行
            val lastSettings = bottomNavigationView.tag
            // The key has the form "iconDp_textDp", so 4 and 6 give "4_6"; a tag whose toString
            // matches it makes the call return early.
            val currentSettings = "${iconBottomMarginDp}_${textTopMarginDp}"

            if (lastSettings != null && currentSettings == lastSettings.toString()) {
                return
            }

            // The tag is written before the work, so a later call with the same values is skipped
            // even if this one ended in the fallback; it also replaces any tag set elsewhere on
            // the view.
            bottomNavigationView.tag = currentSettings

            // 获取菜单视图
            val menuViewField = BottomNavigationView::class.java.getDeclaredField("menuView")
            menuViewField.isAccessible = true
            val menuView = menuViewField.get(bottomNavigationView)

            // 获取所有菜单项
            val menuItemViewsField = menuView.javaClass.getDeclaredField("buttons")
            menuItemViewsField.isAccessible = true
            val menuItemViews = menuItemViewsField.get(menuView) as Array<BottomNavigationItemView>

            // 为每个菜单项调整间距
            for (itemView in menuItemViews) {
                adjustItemSpacingEnhanced(itemView, iconBottomMarginDp, textTopMarginDp)
            }
        } catch (e: Exception) {
            // 反射失败时使用备用方法
            adjustSpacingFallback(bottomNavigationView, maxOf(iconBottomMarginDp, textTopMarginDp))
        }
    }

    /**
     * 增强版菜单项间距调整 - 图标和文字都精确控制，避免重叠 图标只增加底部间距（距离文字更远），文字只增加顶部间距（距离图标更远）
     */
    private fun adjustItemSpacingEnhanced(
            itemView: BottomNavigationItemView,
            iconBottomMarginDp: Int,
            textTopMarginDp: Int
    ) {
        try {
            // 获取图标和文字视图
            val iconField = getDeclaredField(itemView.javaClass, "icon")
            val labelField = getDeclaredField(itemView.javaClass, "label")

            // Unlike adjustItemSpacing, a missing field or a failed cast here changes nothing,
            // because this item has no child-scan fallback.
            if (iconField != null && labelField != null) {
                iconField.isAccessible = true
                labelField.isAccessible = true

                val icon = iconField.get(itemView) as? ImageView
                val label = labelField.get(itemView) as? TextView

                if (icon != null && label != null) {
                    // 精确控制图标底部间距（距离文字更远）
                    val iconParams = icon.layoutParams as ViewGroup.MarginLayoutParams
                    // Full values are used here, not halves: each dp argument goes to one side
                    // only.
                    iconParams.bottomMargin = dpToPx(iconBottomMarginDp)

                    // 精确控制文字顶部间距（距离图标更远）
                    val labelParams = label.layoutParams as ViewGroup.MarginLayoutParams
                    labelParams.topMargin = dpToPx(textTopMarginDp)

                    icon.layoutParams = iconParams
                    label.layoutParams = labelParams
                    itemView.requestLayout()
                }
            }
        } catch (e: Exception) {
        }
    }
}
