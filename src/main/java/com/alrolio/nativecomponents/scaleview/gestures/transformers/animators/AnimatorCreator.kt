package com.alrolio.nativecomponents.scaleview.gestures.transformers.animators

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import com.alrolio.nativecomponents.scaleview.AnimationListener
import com.alrolio.nativecomponents.scaleview.OnVerticalScrollListener
import com.alrolio.nativecomponents.scaleview.ScaleView
import com.alrolio.nativecomponents.scaleview.gestures.scale.types.SaneScaleType
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy

/**
 * Animates the hierarchy's interpolating scale type from [from] to [to], reporting the vertical
 * drag on the way, and installs [to] at the end.
 */
class AnimatorCreator(
    private val parent: ScaleView?,
    private val from: SaneScaleType,
    private val to: SaneScaleType,
    private val verticalScrollListener: OnVerticalScrollListener,
    private val animationListener: AnimationListener,
    private val hierarchy: GenericDraweeHierarchy?
) {
    fun create(): Animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = DURATION_MS
        addUpdateListener {
            val value = it.animatedValue as Float
            (hierarchy?.actualImageScaleType as? ScalingUtils.InterpolatingScaleType)?.setValue(value)
            verticalScrollListener.onVerticalScroll(from.scrollY + (to.scrollY - from.scrollY) * value)
            parent?.invalidate()
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                hierarchy?.actualImageScaleType = to
                animationListener.onAnimationEnd()
            }
        })
    }

    companion object {
        private const val DURATION_MS = 200L
    }
}
