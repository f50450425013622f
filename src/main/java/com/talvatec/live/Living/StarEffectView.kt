/*
 * Plays a short burst of twenty white stars scattered around the middle of the view, which grow,
 * fade and spin together before the view hides itself. startEffect builds the star list and runs
 * one 800 ms animator whose update listener rewrites each star's scale, alpha and rotation and
 * calls invalidate. onDraw then paints every star from those fields through drawStar. stopEffect
 * cancels a running burst, and startEffect calls it first.
 */
package com.talvatec.live.Living

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator

import java.util.Random

/**
 * Custom view for star effects.
 * Draws multiple stars with scale, alpha, and rotation animations.
 */
class StarEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * One paint is reused for all stars, and onDraw resets its colour and alpha for each star.
     */
    private val mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    /**
     * startEffect fills this list and onDraw reads it. It still holds the last burst's stars after
     * the animation ends and the view is hidden.
     */
    private val mStars: MutableList<Star> = mutableListOf()
    private var mAnimatorSet: AnimatorSet? = null
    private val mRandom = Random()

    // State of a single star
    class Star {
        var x: Float = 0f
        var y: Float = 0f
        var size: Float = 0f
        var alpha: Int = 255
        var scaleX: Float = 1f
        var scaleY: Float = 1f
        var rotation: Float = 0f
        var angle: Float = 0f
        var distance: Float = 0f
    }

    /**
     * Draw a star shape on canvas.
     */
    private fun drawStar(
        canvas: Canvas,
        cx: Float,
        cy: Float,
        radius: Float,
        paint: Paint
    ) {
        val spikes = 5  // Five points, each 144 degrees on from the last, starting at 90 degrees

        val path = Path()
        var angle = 1.5707964f

        // Stepping 144 degrees five times covers 720 degrees, so the path joins every second point
        // of a pentagon into a five-pointed star. close() adds the last edge.
        for (i in 0 until spikes) {
            val outerX = Math.cos(angle.toDouble()).toFloat() * radius + cx
            val outerY = Math.sin(angle.toDouble()).toFloat() * radius + cy
            if (i == 0) path.moveTo(outerX, outerY) else path.lineTo(outerX, outerY)
            angle += 2.5132742f
        }
        path.close()

        canvas.drawPath(path, paint)

        // Draw a smaller circle in the center at half alpha
        val alpha = paint.alpha
        // The caller's alpha is restored afterwards. For example, a star at alpha 200 gets a
        // centre circle at 100.
        paint.alpha = alpha / 2
        canvas.drawCircle(cx, cy, radius * 0.3f, paint)
        paint.alpha = alpha
    }

    /**
     * Start star effect animation.
     */
    fun startEffect() {
        // Cancelling first lets any running burst's listener hide the view before visibility is
        // set back to VISIBLE.
        stopEffect()
        visibility = VISIBLE
        mStars.clear()

        var width = width
        var height = height
        // Before layout the size is zero, so a fixed 1080 by 1920 area is used for placement.
        if (width == 0 || height == 0) {
            width = 1080
            height = 1920
        }

        // Create 20 stars with random properties
        repeat(20) {
            val star = Star().apply {
                // Stars fall within the middle 80% of each axis; for a width of 1000, x lies
                // between 100 and 900. Size ranges from 10 to 30.
                x = width / 2f + (mRandom.nextFloat() - 0.5f) * width * 0.8f
                y = height / 2f + (mRandom.nextFloat() - 0.5f) * height * 0.8f
                size = 10f + mRandom.nextFloat() * 20f
                alpha = 255
                angle = mRandom.nextFloat() * 360f
                distance = 50f + mRandom.nextFloat() * 100f
            }
            mStars.add(star)
        }

        // Create animation
        val progress = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 800
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                for (star in mStars) {
                    when {
                        // Scale rises to 1.5 at progress 0.5 and falls back to 0; progress 0.25
                        // gives 0.75. Because the value is decelerated, the growing half takes
                        // only about 29% of the 800 ms.
                        progress < 0.5f -> {
                            val scale = 2 * progress * 1.5f
                            star.scaleX = scale
                            star.scaleY = scale
                        }
                        else -> {
                            val scale = 2 * (1 - progress) * 1.5f
                            star.scaleX = scale
                            star.scaleY = scale
                        }
                    }
                    // Over the burst, alpha falls from 255 to 0 and rotation makes one full turn;
                    // at progress 0.5 these are 127 and 180 degrees.
                    star.alpha = (255 * (1 - progress)).toInt()
                    star.rotation = progress * 360f
                }
                invalidate()
            }
            addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // The view is hidden when the burst ends or is cancelled; startEffect makes it
                    // visible again.
                    visibility = GONE
                }
                override fun onAnimationCancel(animation: android.animation.Animator) {
                    visibility = GONE
                }
                override fun onAnimationRepeat(animation: android.animation.Animator) {}
            })
        }

        // Kept so that stopEffect can cancel the burst later.
        mAnimatorSet = AnimatorSet().apply {
            play(progress)
            start()
        }

        invalidate()
    }

    /**
     * Stop star effect animation.
     */
    fun stopEffect() {
        mAnimatorSet?.cancel()
        mAnimatorSet = null
    }

    /**
     * Draw stars on canvas.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mStars.isEmpty()) return

        for (star in mStars) {
            // Colour is set before alpha because Color.WHITE carries full alpha and would
            // overwrite the star's value.
            mPaint.color = Color.WHITE  // Stars are white
            mPaint.alpha = star.alpha

            // save and restore confine each star's translate, rotate and scale, so the next star
            // starts from an untransformed canvas and drawStar can draw at the origin.
            canvas.save()
            canvas.translate(star.x, star.y)
            canvas.rotate(star.rotation)
            canvas.scale(star.scaleX, star.scaleY)

            drawStar(canvas, 0f, 0f, star.size, mPaint)
            canvas.restore()
        }
    }
}
