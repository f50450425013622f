package com.talvatec.live.util

import android.content.Context

/** dp to pixel conversion. */
object PxHelper {
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
