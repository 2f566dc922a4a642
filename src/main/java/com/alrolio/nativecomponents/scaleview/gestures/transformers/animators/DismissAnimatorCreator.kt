package com.alrolio.nativecomponents.scaleview.gestures.transformers.animators

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import com.alrolio.nativecomponents.scaleview.OnDismissListener
import com.alrolio.nativecomponents.scaleview.ScaleView
import com.facebook.drawee.drawable.ScalingUtils

/**
 * Moves the image of [parent] off screen along the interpolating scale type installed for the
 * dismiss, fading the backdrop, then tells [onDismissListener].
 */
class DismissAnimatorCreator(private val parent: ScaleView?, private val onDismissListener: OnDismissListener) {

    fun create(): Animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = DURATION_MS
        addUpdateListener {
            val value = it.animatedValue as Float
            (parent?.image?.hierarchy?.actualImageScaleType as? ScalingUtils.InterpolatingScaleType)?.setValue(value)
            parent?.setBackdropAlpha(1f - value)
            parent?.invalidate()
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onDismissListener.onDismiss()
            }
        })
    }

    companion object {
        private const val DURATION_MS = 250L
    }
}
