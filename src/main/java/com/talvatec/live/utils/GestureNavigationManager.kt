/*
 * Turns raw touch events into callbacks for swipes up, down, left and right. A GestureDetector is
 * built once from the context. It gets events either from the touch listener that attachToView
 * installs or from a caller passing them to onTouchEvent. Its onFling compares where the fling
 * started and ended, checks the thresholds and calls whatever listener is set at that moment. The
 * listener can be replaced or cleared at any time. Taps are reported as not handled.
 */
package com.talvatec.live.utils

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * 手势导航管理器
 * 
 * 内部字段说明:
 * - gestureDetector: 原生 Android 手势检测器，用于识别滑动手势
 * - swipeListener: 滑动事件监听器
 * 
 * 识别上下左右四个方向的滑动手势并回调监听器
 */
class GestureNavigationManager(context: Context) {

    /**
     * 手势滑动监听器接口
     */
    interface OnSwipeListener {
        fun onSwipeLeft()
        fun onSwipeRight()
        fun onSwipeUp()
        fun onSwipeDown()
    }

    private var swipeListener: OnSwipeListener? = null
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Without a start event no distance can be measured, so the fling is left unconsumed.
            if (e1 == null) return false

            try {
                val diffX = e2.x - e1.x
                val diffY = e2.y - e1.y

                // 水平滑动为主
                if (abs(diffX) > abs(diffY)) {
                    // A fling that moves 150 px right and 30 px down at 500 px/s horizontally
                    // passes all three checks (150 > 120, 500 > 200, 30 < 200) and reports a right
                    // swipe. A move of 100 px fails the distance check.
                    if (abs(diffX) > MIN_DISTANCE && abs(velocityX) > THRESHOLD_VELOCITY && abs(diffY) < MAX_OFF_PATH) {
                        if (diffX > 0) {
                            swipeListener?.onSwipeRight()
                        } else {
                            swipeListener?.onSwipeLeft()
                        }
                        // Returning true marks the fling as consumed, and that becomes the result
                        // of gestureDetector.onTouchEvent.
                        return true
                    }
                } else {
                    // 垂直滑动为主
                    if (abs(diffY) > MIN_DISTANCE && abs(velocityY) > THRESHOLD_VELOCITY && abs(diffX) < MAX_OFF_PATH) {
                        // Screen y grows downward, so a positive diffY means a downward swipe.
                        if (diffY > 0) {
                            swipeListener?.onSwipeDown()
                        } else {
                            swipeListener?.onSwipeUp()
                        }
                        return true
                    }
                }
            } catch (_: Exception) { }
            // Flings that miss a threshold, or that throw, are left unconsumed.
            return false
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Returning false keeps the event from counting as consumed, so the listener from
            // attachToView still passes it on to the view.
            return false
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            return false
        }
    })

    /**
     * 在 View 上设置手势监听
     */
    fun attachToView(view: View) {
        // This replaces any touch listener already set on the view.
        // The view's own handling runs next; a down that it leaves unconsumed is taken, so the rest
        // of the gesture still arrives.
        view.setOnTouchListener { v, event ->
            gestureDetector.onTouchEvent(event) || v.onTouchEvent(event) ||
                event.actionMasked == MotionEvent.ACTION_DOWN
        }
    }

    /**
     * 处理触摸事件，返回是否已消费手势
     */
    fun onTouchEvent(event: MotionEvent): Boolean {
        // For callers that keep their own touch handling and forward events here instead of
        // calling attachToView. The result is true when the detector consumed the event, as with a
        // recognized swipe.
        return gestureDetector.onTouchEvent(event)
    }

    /**
     * 设置滑动事件监听器
     */
    fun setOnSwipeListener(swipeListener: OnSwipeListener?) {
        // Passing null silences the callbacks, but a fling that meets the thresholds is still
        // reported as consumed.
        this.swipeListener = swipeListener
    }

    companion object {
        /**
         * These are raw pixels and pixels per second. They are not scaled by screen density.
         */
        private const val MIN_DISTANCE = 120
        private const val THRESHOLD_VELOCITY = 200
        private const val MAX_OFF_PATH = 200
    }
}
