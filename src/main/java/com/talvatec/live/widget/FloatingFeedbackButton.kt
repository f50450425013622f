/*
 * Image button that follows the finger while dragged and treats a short touch as a click. On
 * release it animates to the left or right edge of its parent. ACTION_DOWN records the
 * view-to-finger offset and the starting raw point; MOVE uses the offset to place the view. UP
 * compares the total movement to choose between performClick and stickToSide. The snap animation's
 * end action reports the final x/y to the optional position listener. Clicks go to the registered
 * listener or, without one, start FeedbackActivity. With dragging disabled, touches get stock
 * ImageButton handling.
 */
package com.talvatec.live.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import com.talvatec.live.activity.mine.FeedbackActivity

/**
 * 悬浮反馈按钮
 * 可拖拽，点击后跳转到反馈页面
 * 拖拽后自动吸附到屏幕边缘
 * 提供位置改变回调功能
 */
open class FloatingFeedbackButton : AppCompatImageButton {
    
    /**
     * View position minus the raw screen touch point, so rawX + dX keeps the grabbed spot under
     * the finger during MOVE.
     */
    private var dX = 0f
    private var dY = 0f
    /**
     * Raw screen coordinates at ACTION_DOWN, used on ACTION_UP to measure how far the finger
     * travelled.
     */
    private var startX = 0f
    private var startY = 0f
    private var listener: OnFloatingButtonClickListener? = null
    private var positionChangedListener: OnPositionChangedListener? = null
    private var enableDragging: Boolean = true // 是否允许拖动
    
    constructor(context: Context) : super(context) {
        init()
    }
    
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }
    
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }
    
    /**
     * 将 dp 转换为 px
     */
    private fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            resources.displayMetrics
        ).toInt()
    }
    
    
    private fun init() {
        // 设置点击事件
        setOnClickListener {
            if (listener != null) {
                listener?.onButtonClick()
            } else {
                // 默认行为：跳转到反馈页面
                val intent = Intent(context, FeedbackActivity::class.java)
                context.startActivity(intent)
            }
        }
    }
    
    /**
     * 吸附到最近的屏幕边缘
     */
    private fun stickToSide() {
        // Skips snapping entirely when the parent is not a View.
        val parent = parent as? View ?: return
        val parentWidth = parent.width.toFloat()
        val parentHeight = parent.height.toFloat()
        
        val centerX = parentWidth / 2
        val currentX = x
        val currentY = y
        
        // Example at density 3 with a parent height of 2000: minY = 390 and maxY = 2000 - 600 =
        // 1400, so y = 100 becomes 390. The upper bound is applied last, so in a parent shorter
        // than 330dp it wins over minY.
        val minY = dpToPx(130).toFloat() // 距离顶部至少 130dp
        val maxY = parentHeight - dpToPx(200).toFloat() // 距离底部至少 200dp
        
        // 限制 Y 坐标在安全范围内，先限制下限再限制上限
        val clampedY = if (currentY < minY) minY else currentY
        val constrainedY = if (clampedY > maxY) maxY else clampedY
        
        // 根据中心线决定吸附到左侧还是右侧
        if (currentX > centerX) {
            // 吸附到右侧
            animate()
                .x(parentWidth - width)
                .y(constrainedY)
                .setDuration(200)
                .withEndAction { positionChangedListener?.onPositionChanged(x, y) }
                .start()
        } else {
            // 吸附到左侧
            animate()
                .x(0f)
                .y(constrainedY)
                .setDuration(200)
                .withEndAction { positionChangedListener?.onPositionChanged(x, y) }
                .start()
        }
    }

    /**
     * 设置按钮点击监听器
     */
    fun setOnFloatingButtonClickListener(listener: OnFloatingButtonClickListener?) {
        this.listener = listener
    }

    /**
     * 设置位置改变监听器
     */
    fun setOnPositionChangedListener(positionChangedListener: OnPositionChangedListener?) {
        this.positionChangedListener = positionChangedListener
    }

    /**
     * 设置是否允许拖动
     */
    fun setEnableDragging(enableDragging: Boolean) {
        this.enableDragging = enableDragging
    }

    /**
     * 处理拖动与点击
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 如果禁用拖动则直接使用默认行为
        if (!enableDragging) {
            return super.onTouchEvent(event)
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Returning true on DOWN is what makes the view receive the following MOVE and UP
                // events.
                dX = x - event.rawX
                dY = y - event.rawY
                startX = event.rawX
                startY = event.rawY
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // 允许按钮完全拖到屏幕外边缘
                val newX = event.rawX + dX
                val newY = event.rawY + dY

                // A zero-duration animation moves the view immediately. No bounds are applied, so
                // it can leave the parent.
                animate()
                    .x(newX)
                    .y(newY)
                    .setDuration(0)
                    .start()
                return true
            }
            MotionEvent.ACTION_UP -> {
                val totalDeltaX = event.rawX - startX
                val totalDeltaY = event.rawY - startY

                // 如果移动很小，视为点击
                if (Math.abs(totalDeltaX) < 10 && Math.abs(totalDeltaY) < 10) {
                    performClick()
                    return true
                }

                // 吸附到最近的屏幕边缘
                stickToSide()

                // 位置改变回调在吸附动画结束后触发
                return true
            }
            else -> return false
        }
    }
    
    /**
     * 悬浮按钮点击监听器接口
     */
    interface OnFloatingButtonClickListener {
        fun onButtonClick()
    }

    /**
     * 位置改变监听器接口
     * 当按钮位置改变时触发
     */
    interface OnPositionChangedListener {
        fun onPositionChanged(x: Float, y: Float)
    }
    
    /**
     * 设置按钮位置
     * @param x X坐标
     * @param y Y坐标
     */
    fun setPosition(x: Float, y: Float) {
        // Sets the position directly, with no animation and no OnPositionChangedListener call.
        this.x = x
        this.y = y
    }
}
