package com.talvatec.live.util

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.MaterialToolbar
import com.talvatec.live.R
import com.talvatec.live.databinding.LayoutCommonMaterialToolbarBinding

/** Small view helpers in the forms their callers use: the common toolbar and the refresh spinner style. */
fun LayoutCommonMaterialToolbarBinding.getMaterialToolbar(): MaterialToolbar = toolbar

fun applyAppRefreshStyle(layout: SwipeRefreshLayout) = layout.applyAppRefreshStyle()

@JvmName("applyAppRefreshStyleExt")
fun SwipeRefreshLayout.applyAppRefreshStyle() {
    setColorSchemeResources(R.color.md_primary, R.color.app_theme_header)
}
