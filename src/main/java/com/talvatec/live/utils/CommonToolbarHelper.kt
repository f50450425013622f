/*
 * Configures app toolbars with theme colors and, in the setup variants, installs them as the
 * activity's support action bar. setup applies the header style, sets the toolbar as the action
 * bar, copies the title and subtitle, and routes navigation clicks either to a supplied lambda or
 * to the activity's back dispatcher. setupPrimary calls setup and then overwrites its colors with
 * the primary background and white content, and setupPrimaryWithMenu adds a freshly inflated menu
 * on top. Because each step repaints the same toolbar, the last style applied is the one that
 * shows.
 */
package com.talvatec.live.utils

import android.view.MenuItem
import android.widget.TextView
import androidx.annotation.MenuRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.talvatec.live.R
import com.google.android.material.appbar.MaterialToolbar

object CommonToolbarHelper {

    fun setup(
        activity: AppCompatActivity,
        toolbar: MaterialToolbar,
        title: CharSequence? = null,
        subtitle: CharSequence? = null,
        showBackButton: Boolean = true,
        onBackClick: (() -> Unit)? = null
    ) {
        applyDefaultStyle(activity, toolbar)
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(showBackButton)
            // The action bar's own title display is switched off; any title passed in is still
            // written to both the toolbar and the action bar below.
            setDisplayShowTitleEnabled(false)
        }
        // A null title or subtitle leaves the existing text untouched rather than clearing it.
        title?.let {
            toolbar.title = it
            activity.supportActionBar?.title = it
        }
        subtitle?.let {
            toolbar.subtitle = it
            activity.supportActionBar?.subtitle = it
        }
        toolbar.setNavigationOnClickListener {
            // A non-null lambda's invoke() returns Unit, which is non-null, so the back dispatcher
            // runs only when no onBackClick was given.
            onBackClick?.invoke() ?: activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    // 纯色样式
    fun applyDefaultStyle(activity: AppCompatActivity, toolbar: MaterialToolbar) {
        val backgroundColor = ContextCompat.getColor(activity, R.color.app_theme_header)
        val contentColor = ContextCompat.getColor(activity, R.color.md_on_surface)

        toolbar.setBackgroundColor(backgroundColor)
        toolbar.setTitleTextColor(contentColor)
        toolbar.setSubtitleTextColor(contentColor)

        // 图标着色
        toolbar.navigationIcon?.let { icon ->
            val coloredIcon = DrawableCompat.wrap(icon.mutate())
            // mutate() gives this icon its own drawable state, so tinting it does not recolor
            // other drawables that share the same resource.
            DrawableCompat.setTint(coloredIcon, contentColor)
            toolbar.navigationIcon = icon
        }

        // 设置自定义 title 的颜色
        toolbar.findViewById<TextView>(R.id.toolbar_title)?.setTextColor(contentColor)
    }

    // enhanced 样式
    fun setupPrimary(
        activity: AppCompatActivity,
        toolbar: MaterialToolbar,
        title: CharSequence
    ) {
        val backgroundColor = ContextCompat.getColor(activity, R.color.md_primary) // 自定义样式色
        val textColor = ContextCompat.getColor(activity, android.R.color.white)

        // setup first applies the default header colors; the lines below replace them with the
        // primary ones.
        setup(activity, toolbar, title = title)

        // Apply colors
        toolbar.setBackgroundColor(backgroundColor)
        toolbar.setTitleTextColor(textColor)
        toolbar.setSubtitleTextColor(textColor)

        // 确保图标着色在最后应用
        toolbar.navigationIcon?.let { icon ->
            val coloredIcon = DrawableCompat.wrap(icon.mutate())
            // Tinting here, after setup has handled the up button, means whichever icon is set now
            // ends up white.
            DrawableCompat.setTint(coloredIcon, textColor)
            toolbar.navigationIcon = icon
        }
    }

    fun setupPrimaryWithMenu(
        activity: AppCompatActivity,
        toolbar: MaterialToolbar,
        title: CharSequence,
        @MenuRes menuRes: Int,
        onMenuItemClick: (MenuItem) -> Boolean
    ) {
        setupPrimary(activity, toolbar, title)
        // Clearing first keeps repeated calls from stacking duplicate items; the listener's
        // Boolean return reports whether the click was handled.
        toolbar.menu.clear() // 清除旧的
        toolbar.inflateMenu(menuRes)
        toolbar.setOnMenuItemClickListener { item -> onMenuItemClick(item) }
    }

    // Toolbar 样式应用方法
    fun applyDefaultStyle(activity: AppCompatActivity, toolbar: Toolbar) {
        val backgroundColor = ContextCompat.getColor(activity, R.color.app_theme_header)
        val contentColor = ContextCompat.getColor(activity, R.color.md_on_surface)

        toolbar.setBackgroundColor(backgroundColor)
        toolbar.setTitleTextColor(contentColor)
        toolbar.setSubtitleTextColor(contentColor)

        toolbar.navigationIcon?.let { icon ->
            val coloredIcon = DrawableCompat.wrap(icon.mutate())
            DrawableCompat.setTint(coloredIcon, contentColor)
            toolbar.navigationIcon = icon
        }

    }
}
