/*
 * RecyclerView that replaces the parent's height constraint with AT_MOST of Integer.MAX_VALUE shr
 * 2, which fits MeasureSpec's size bits. This lets it measure to its full content height.
 */
package com.talvatec.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 可测量全部高度的 RecyclerView
 */
class NestedScrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST))
    }
}
