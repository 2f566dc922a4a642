/*
 * Turns pinch, drag, fling and tap-zoom callbacks into changes to the Fresco scale type of a
 * ReactImageView. Each scale or scroll step copies the current SaneScaleType through
 * ScaleTypeFactory, edits the copy and assigns it back to the drawee hierarchy. Gesture-end and
 * zoom calls choose a target type (initial, aligned, zoomed or dismissing), install an
 * InterpolatingScaleType between the current and target types, and start an animator. While that
 * interpolating type stays installed, isAnimating is true and every public callback returns early.
 * Vertical drags on an unscaled image are also reported to the vertical scroll listener.
 */
package com.alrolio.nativecomponents.scaleview.gestures.transformers

import android.view.View

import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.react.views.image.ReactImageView
import com.alrolio.nativecomponents.scaleview.AnimationListener
import com.alrolio.nativecomponents.scaleview.OnDismissListener
import com.alrolio.nativecomponents.scaleview.OnVerticalScrollListener
import com.alrolio.nativecomponents.scaleview.ScaleView
import com.alrolio.nativecomponents.scaleview.gestures.scale.types.SaneScaleType
import com.alrolio.nativecomponents.scaleview.gestures.scale.types.ScaleTypeFactory
import com.alrolio.nativecomponents.scaleview.gestures.transformers.animators.AnimatorCreator
import com.alrolio.nativecomponents.scaleview.gestures.transformers.animators.DismissAnimatorCreator
import com.alrolio.nativecomponents.scaleview.utils.ScrollDirection

class ReactImageViewTransformer(private val image: ReactImageView?, private val verticalScrollListener: OnVerticalScrollListener) : ViewTransformer {
    /**
     * Read once at construction; it is null when the image is not a direct child of a ScaleView,
     * and the animators receive this value as it is.
     */
    private val parent: ScaleView? = image?.parent as? ScaleView
    private val hierarchy: GenericDraweeHierarchy? = image?.hierarchy

    override val view: View?
        get() = image

    /**
     * A null type gives null, but any other installed type that is not a SaneScaleType makes this
     * cast throw.
     */
    private val scaleType: SaneScaleType?
        get() = hierarchy?.actualImageScaleType as SaneScaleType?

    override fun onScaleChanged(scaleFactor: Float, focusX: Float, focusY: Float) {
        if (isAnimating) return
        // The current type is copied and the copy is assigned, so the hierarchy is handed a new
        // scale-type object instead of the installed one being edited in place.
        val newScaleType = ScaleTypeFactory.create(scaleType)
        newScaleType.setScale(scaleFactor, focusX, focusY)
        hierarchy?.actualImageScaleType = newScaleType
    }

    override fun onScroll(dx: Float, dy: Float): Boolean {
        if (isAnimating) return false
        val scaleType = scaleType
        // Horizontal movement is kept only when zoomed; at base scale the drag becomes purely
        // vertical.
        val newDx = if (scaleType?.isScaled() == true) dx else 0f
        val newScaleType = ScaleTypeFactory.create(scaleType)
        newScaleType.translate(newDx, dy)
        hierarchy?.actualImageScaleType = newScaleType
        // Example: an unscaled image dragged by dx=12, dy=30 gives newDx=0 and translate(0, 30),
        // so the listener receives the new scrollY.
        if (newDx == 0f && !newScaleType.isScaled()) {
            verticalScrollListener.onVerticalScroll(newScaleType.scrollY)
        }
        return true
    }

    override fun reset(animationListener: AnimationListener) {
        if (isAnimating) return

        val fromScaleType = scaleType
        // The target is the image's initial scale type, and it is reset before the animation
        // starts.
        val toScaleType = fromScaleType?.initialScaleType
        toScaleType?.reset()

        fromScaleType?.let { from ->
            toScaleType?.let { to ->
                hierarchy?.actualImageScaleType = ScalingUtils.InterpolatingScaleType(from, to)
                AnimatorCreator(parent, from, to, verticalScrollListener, animationListener, hierarchy).create().start()
            }
        }
    }

    override fun dismiss(scrollDirection: ScrollDirection?, onDismissListener: OnDismissListener) {
        if (isAnimating) return
        val fromScaleType = scaleType
        // The dismissing target is derived from a copy of the current type and the scroll
        // direction.
        val toScaleType = ScaleTypeFactory.create(fromScaleType).setDismissing(scrollDirection)

        fromScaleType?.let { from ->
            hierarchy?.actualImageScaleType = ScalingUtils.InterpolatingScaleType(from, toScaleType)
            // Unlike AnimatorCreator, this animator is given only the parent and the listener, not
            // the two scale types.
            DismissAnimatorCreator(parent, onDismissListener).create().start()
        }
    }

    override fun onScaleBegin(focusX: Float, focusY: Float) {
        if (isAnimating) return
        scaleType?.onScaleBegin(focusX, focusY)
    }

    override fun onScaleEnd(animationListener: AnimationListener) {
        if (isAnimating) return
        scaleType?.onScaleEnd()

        // A shrunk-below-base image springs back, a zoomed image is aligned, and an image at base
        // scale is left alone.
        when {
            scaleType?.isScaledDown() == true -> reset(animationListener)
            scaleType?.isScaled() == true -> align(animationListener)
            else -> {/* do nothing */
            }
        }
    }

    /**
     * It has no isAnimating guard of its own; each caller checks isAnimating before calling it.
     */
    private fun align(animationListener: AnimationListener) {
        val fromScaleType = scaleType
        val toScaleType = fromScaleType?.alignedScaleType

        fromScaleType?.let { from ->
            toScaleType?.let { to ->
                hierarchy?.actualImageScaleType = ScalingUtils.InterpolatingScaleType(from, to)
                AnimatorCreator(parent, from, to, verticalScrollListener, animationListener, hierarchy).create().start()
            }
        }
    }

    override fun onScrollEnd(animationListener: AnimationListener) {
        if (isAnimating) return

        when {
            // An unscaled image is also reset, which returns it after a vertical drag. If
            // scaleType is null, neither condition holds and nothing happens.
            scaleType?.isScaledDown() == true || scaleType?.isScaled() == false -> reset(animationListener)
            scaleType?.isScaled() == true -> align(animationListener)
        }
    }

    override fun onFlingEnd(animationListener: AnimationListener) {
        if (isAnimating) return

        // A scaled image that is already aligned is left as it is.
        val scaled = scaleType?.isScaled() == true
        if (scaled && scaleType?.isNotAligned() == true) {
            align(animationListener)
        }
        if (!scaled) reset(animationListener)
    }

    override fun zoom(animationListener: AnimationListener) {
        if (isAnimating) return

        val fromScaleType = scaleType
        // Zoom works as a toggle: a zoomed image returns to its initial type, and any other image
        // goes to the zoomed type.
        val toScaleType = if (fromScaleType?.isScaled() == true) fromScaleType.initialScaleType
        else fromScaleType?.zoomedScaleType
        toScaleType?.reset()

        fromScaleType?.let { from ->
            toScaleType?.let { to ->
                hierarchy?.actualImageScaleType = ScalingUtils.InterpolatingScaleType(from, to)
                AnimatorCreator(parent, from, to, verticalScrollListener, animationListener, hierarchy).create().start()
            }
        }
    }

    override val isScaled: Boolean
        get() = scaleType?.isScaled() == true

    /**
     * Animation state is not kept in a separate flag; it is derived from the scale type installed
     * in the hierarchy.
     */
    override val isAnimating: Boolean
        get() = hierarchy?.actualImageScaleType is ScalingUtils.InterpolatingScaleType
}
