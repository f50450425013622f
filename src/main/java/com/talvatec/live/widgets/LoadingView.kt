/*
 * Draws a 60-degree arc of a circle and spins it with a background thread. startLoading starts a
 * loop that advances startAngle and requests a redraw about every 16 ms, and onDraw paints the arc
 * at that angle. stopLoading or detachment interrupts the thread. The isLoading flag is volatile
 * because both threads read it, and it survives detachment so onAttachedToWindow can restart the
 * spin.
 */
package com.talvatec.live.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class LoadingView : View {

    private val paint = Paint()
    private val rectF = RectF()

    private var color = Color.parseColor("#D32F2F")
    private var startAngle = 0f
    private val sweepAngle = 60f

    @Volatile
    private var isLoading = false
    private var animationThread: Thread? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        paint.color = color
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 8f
        paint.strokeCap = Paint.Cap.ROUND
        paint.isAntiAlias = true
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Integer math with a 10 px inset. A 100x60 view gives 60/2-10 = 20, centre (50,30) and
        // arc box (30,10)-(70,50). Any view whose smaller side is under 22 px draws nothing.
        val radius = Math.min(width, height) / 2 - 10
        if (radius <= 0) return

        val cx = width / 2
        val cy = height / 2

        rectF[(cx - radius).toFloat(), (cy - radius).toFloat(), (cx + radius).toFloat()] =
            (cy + radius).toFloat()
        canvas.drawArc(rectF, startAngle, sweepAngle, false, paint)
    }

    fun setColor(color: Int) {
        this.color = color
        paint.color = color
        postInvalidate()
    }

    fun startLoading() {
        if (isLoading) return
        isLoading = true
        visibility = VISIBLE

        animationThread = Thread {
            while (isLoading) {
                // At 5 degrees per roughly 16 ms tick, a full turn takes 72 ticks, about 1.15 s.
                // postInvalidate is used because this runs off the UI thread.
                startAngle += 5f
                if (startAngle >= 360f) {
                    startAngle = 0f
                }
                postInvalidate()
                try {
                    Thread.sleep(16)
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                    break
                }
            }
        }.also { it.start() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes an animation that was running when the view was last detached.
        if (isLoading && animationThread == null) {
            isLoading = false
            startLoading()
        }
    }

    override fun onDetachedFromWindow() {
        animationThread?.interrupt()
        animationThread = null
        super.onDetachedFromWindow()
    }

    fun stopLoading() {
        // The flag is cleared before the interrupt, so the loop ends even if the thread is between
        // sleeps.
        isLoading = false
        visibility = GONE
        animationThread?.interrupt()
        animationThread = null
    }
}
