/*
 * A text view that takes its typeface from FontManager's current setting in every constructor. The
 * font is otherwise read only at construction, so updateFont can be called later to apply the
 * current setting again.
 */
package com.talvatec.live.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.talvatec.live.utils.FontManager

class CustomTextView : AppCompatTextView {
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        updateFont(context)
    }

    fun updateFont(context: Context) {
        typeface = FontManager.getInstance().getCurrentTypeface(context)
    }
}
