/*
 * Styles and sets up the shared toolbar through CommonToolbarHelper, either by finding it by id
 * under a root view or from the layout binding.
 */
package com.talvatec.live.util

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.talvatec.live.R
import com.talvatec.live.databinding.LayoutCommonMaterialToolbarBinding
import com.talvatec.live.utils.CommonToolbarHelper
import com.google.android.material.appbar.MaterialToolbar

fun AppCompatActivity.applySecondaryToolbarTheme(root: View?) {
    // A null root, or one without a view of this id, returns with nothing styled.
    val toolbarView = root?.findViewById<View>(R.id.toolbar) ?: return
    // MaterialToolbar extends Toolbar, so it is matched first; a view of any other type is
    // skipped.
    when (toolbarView) {
        is MaterialToolbar -> CommonToolbarHelper.applyDefaultStyle(this, toolbarView)
        is Toolbar -> CommonToolbarHelper.applyDefaultStyle(this, toolbarView)
    }
}

val LayoutCommonMaterialToolbarBinding.materialToolbar: MaterialToolbar
    get() = toolbar

fun LayoutCommonMaterialToolbarBinding.setupSecondaryActionBar(
    activity: AppCompatActivity,
    title: CharSequence? = null,
    enableBackButton: Boolean = true,
    onMenuClick: (() -> Unit)? = null
) {
    // onMenuClick is passed as the helper's onBackClick.
    CommonToolbarHelper.setup(
        activity = activity,
        toolbar = materialToolbar,
        title = title,
        showBackButton = enableBackButton,
        onBackClick = onMenuClick
    )
}
