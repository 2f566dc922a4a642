/*
 * Animator listener made of optional lambdas. End and cancel each call their own lambda first,
 * then the shared onEndOrCancel, so shared cleanup runs after the specific one.
 */
package ly.img.android.pesdk.utils

import android.animation.Animator

/** An Animator.AnimatorListener made of optional lambdas. */
class AnimatorListener(
    private val onStart: (() -> Unit)? = null,
    private val onEndOrCancel: (() -> Unit)? = null,
    private val onEnd: (() -> Unit)? = null,
    private val onCancel: (() -> Unit)? = null
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        onStart?.invoke()
    }

    override fun onAnimationEnd(animation: Animator) {
        onEnd?.invoke()
        onEndOrCancel?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {
        onCancel?.invoke()
        onEndOrCancel?.invoke()
    }

    /**
     * Repeats trigger nothing.
     */
    override fun onAnimationRepeat(animation: Animator) {}
}
