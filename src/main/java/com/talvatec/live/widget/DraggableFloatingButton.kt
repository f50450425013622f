/*
 * Adds no behaviour to FloatingFeedbackButton. Its constructors forward unchanged, so dragging,
 * snapping and click handling all come from the parent.
 */
package com.talvatec.live.widget

import android.content.Context
import android.util.AttributeSet

/**
 * 可拖动的悬浮球按钮
 */
class DraggableFloatingButton : FloatingFeedbackButton {
    
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
