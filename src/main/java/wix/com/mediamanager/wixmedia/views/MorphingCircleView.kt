/*
 * progress drives the drawing, and morphedToSquare picks the next target. animateMorph flips the
 * flag at once and animates progress from its current value, redrawing on each frame. It calls
 * onEnd when the animator ends.
 */
package wix.com.mediamanager.wixmedia.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

/**
 * The red mark inside the record button: a circle that morphs into a small rounded square while
 * recording, and back into a circle when recording ends. Each animateMorph goes to the other shape.
 */
class MorphingCircleView(context: Context) : View(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }
    private val rect = RectF()
    /** 0 is the circle, 1 the square. */
    private var progress = 0f
    private var morphedToSquare = false

    fun animateMorph(onEnd: () -> Unit) {
        val target = if (morphedToSquare) 0f else 1f
        morphedToSquare = !morphedToSquare
        // Starts from the current progress rather than from an end shape, so no jump is drawn when
        // the animation begins.
        ValueAnimator.ofFloat(progress, target).apply {
            duration = MORPH_DURATION_MS
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd()
                }
            })
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width, height).toFloat()
        // The circle fills 80% of the button, the square shrinks to 40%
        val side = size * (0.8f - 0.4f * progress)
        rect.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2)
        // For a 100-pixel view: at progress 0 the side is 80 and the radius 40, a circle; at 0.5
        // the side is 60 and the radius 19.5; at 1 the side is 40 and the radius 6.
        val radius = side / 2 * (1f - 0.7f * progress)
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    companion object {
        private const val MORPH_DURATION_MS = 250L
    }
}
