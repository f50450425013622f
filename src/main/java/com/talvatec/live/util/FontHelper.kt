/*
 * Loads the regular font from assets on first request and returns the same Typeface afterwards.
 */
package com.talvatec.live.util

import android.content.Context
import android.graphics.Typeface

object FontHelper {
    private var siyuanRegularTypeface: Typeface? = null

    @JvmStatic
    fun getSiyuanRegularTypeface(context: Context): Typeface {
        // Only the first call reads the asset, and the contexts passed later are unused.
        if (siyuanRegularTypeface == null) {
            siyuanRegularTypeface = Typeface.createFromAsset(context.assets, "fonts/SourceHanSans-Regular.otf")
        }
        return siyuanRegularTypeface!!
    }
}
