/*
 * Vertical list layout manager that ignores the parent's height limit and measures with a very
 * large AT_MOST height, so a RecyclerView can grow to its content.
 */
package com.talvatec.live.fragment.home

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class WrapContentLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        // Shifting right by 2 keeps the size inside the 30-bit size field that MeasureSpec packs
        // below its two mode bits.
        val maxHeightSpec = View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST)
        super.onMeasure(recycler, state, widthSpec, maxHeightSpec)
    }
}
