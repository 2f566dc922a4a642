/*
 * Defines the gesture contract for a view that can be scaled. Per-step callbacks (onScaleBegin,
 * onScaleChanged, onScroll) adjust its transform, while end-of-gesture callbacks and zoom, reset
 * and dismiss settle it through an animation that reports to the listener passed in.
 */
package com.alrolio.nativecomponents.scaleview.gestures.transformers

import android.view.View

import com.alrolio.nativecomponents.scaleview.AnimationListener
import com.alrolio.nativecomponents.scaleview.OnDismissListener
import com.alrolio.nativecomponents.scaleview.utils.ScrollDirection

interface ViewTransformer {

    val view: View?
    fun onScaleChanged(scaleFactor: Float, focusX: Float, focusY: Float)
    /**
     * Returns whether the scroll was handled; the ReactImageView implementation returns false only
     * while animating.
     */
    fun onScroll(dx: Float, dy: Float): Boolean
    fun reset(animationListener: AnimationListener)
    fun dismiss(scrollDirection: ScrollDirection?, onDismissListener: OnDismissListener)
    fun onScaleBegin(focusX: Float, focusY: Float)
    fun onScaleEnd(animationListener: AnimationListener)
    fun onScrollEnd(animationListener: AnimationListener)
    fun onFlingEnd(animationListener: AnimationListener)
    fun zoom(animationListener: AnimationListener)
    val isScaled: Boolean
    val isAnimating: Boolean

}
