/*
 * Keeps the zoom and pan state for a Fresco scale type that first fits the child centered in the
 * parent, then rebuilds the draw matrix from that state. Gesture callbacks (onScaleBegin,
 * setScale, translate, onScaleEnd, reset) only change fields. getTransformImpl reads those fields
 * on each draw: it finds the focus fractions from the matrix's current translation and gets
 * offsets from calculateDx and calculateDy. It stores those offsets as prevDx and prevDy, which
 * the next frame builds on. The first getTransformImpl call seeds initialScale, so clamping and
 * the isScaled checks only make sense after it. Alignment snaps edges back by fixing defaultFx and
 * defaultFy at 0, 0.5 or 1.
 */
package com.alrolio.nativecomponents.scaleview.gestures.scale.types

import android.graphics.Matrix
import android.graphics.Rect
import com.facebook.drawee.drawable.ScalingUtils
import com.alrolio.nativecomponents.scaleview.utils.ScrollDirection
import kotlin.math.min

/**
 * **Purpose:**
 *
 * This scale type initially fits the image centered inside the parent
 * and then follows the user's zoom and scroll gestures.
 *
 *
 */
internal class ScaleTypeFitCenter : SaneScaleType {
    /**
     * Set to this when built from a plain Fresco scale type, otherwise inherited;
     * getZoomedScaleType builds its new instance from it.
     */
    override var initialScaleType: SaneScaleType? = null
    /**
     * Absolute scale applied to the matrix; it stays 0 until the first getTransformImpl sets it to
     * min(scaleX, scaleY).
     */
    override var scaleFactor = 0f
    /**
     * Fit scale recorded on the first transform; it is the base for clamping and for isScaled and
     * isScaledDown.
     */
    override var initialScale = 0f
        private set
    /**
     * Holds the raw relative factor last passed to setScale, not the resulting absolute scale.
     */
    override var previousScaleFactor = 0f
        private set
    override var isScaling = false
        private set
    override var scrollX = 0f
        private set
    override var scrollY = 0f
        private set
    /**
     * The last translate delta, which calculateDx and calculateDy subtract unless the image is
     * scaled down; onScaleBegin and align zero it.
     */
    override var lastScrollDy = 0f
        private set
    override var lastScrollDx = 0f
        private set
    /**
     * Once set by setDismissing, calculateDy moves the image fully off screen, unless it is scaled
     * down.
     */
    private var isDismissing = false

    /* Scale last parameters */
    override var focusX = 0f
        private set
    override var focusY = 0f
        private set
    /**
     * Offsets from the last getTransformImpl; each pan or pinch frame builds on them, and the
     * alignment bound checks read them.
     */
    override var prevDx = 0f
        private set
    override var prevDy = 0f
        private set
    /**
     * Scale before the latest step; calculateDx and calculateDy turn the gap between this and
     * scaleFactor into a size change spread around the focus.
     */
    override var prevScale = 0f
        private set
    override var prevScaleFocusX = 0f
        private set
    override var prevScaleFocusY = 0f
        private set

    /* Alignment */
    private var alignX = false
    /**
     * Once true, the offset along that axis ignores gestures and places the image at defaultFx or
     * defaultFy of the spare space; the shown code never sets it back to false.
     */
    private var alignY = false
    /**
     * Share of the spare width placed left of the image. For example, parent 1000 and image 400 at
     * scale 1.5 is 600 wide, leaving 400 spare; 0.5 puts it at left + 200.
     */
    private var defaultFx = 0.5f
    private var defaultFy = 0.5f
    private var dismissDirection: ScrollDirection? = null

    /**
     * [SaneScaleType] state properties
     */
    override var isTranslating = false
        private set
    override var parentRect: Rect? = null
        private set
    override var childWidth = 0
        private set
    override var childHeight = 0
        private set
    override var prevFx = 0f
        private set
    override var prevFy = 0f
        private set
    override var isScrollingRight = false
        private set
    override var isScrollingDown = false
        private set
    /**
     * True only for instances not copied from another SaneScaleType, so a copied scale is not
     * overwritten by the fit scale.
     */
    private var isFirstTransform = true

    /**
     * Copies the gesture state of a previous SaneScaleType so zoom and pan carry over; the
     * alignment fields and dismiss state keep their defaults.
     */
    constructor(scaleType: ScalingUtils.ScaleType?) : super() {
        if (scaleType is SaneScaleType) {
            initialScaleType = scaleType.initialScaleType
            scaleFactor = scaleType.scaleFactor
            initialScale = scaleType.initialScale
            previousScaleFactor = scaleType.previousScaleFactor
            isScaling = scaleType.isScaling
            scrollX = scaleType.scrollX
            scrollY = scaleType.scrollY
            lastScrollDy = scaleType.lastScrollDy
            lastScrollDx = scaleType.lastScrollDx
            isFirstTransform = false
            focusX = scaleType.focusX
            focusY = scaleType.focusY
            prevDx = scaleType.prevDx
            prevDy = scaleType.prevDy
            prevScale = scaleType.prevScale
            prevScaleFocusX = scaleType.prevScaleFocusX
            prevScaleFocusY = scaleType.prevScaleFocusY
            isTranslating = scaleType.isTranslating
            parentRect = scaleType.parentRect
            childWidth = scaleType.childWidth
            childHeight = scaleType.childHeight
            prevFx = scaleType.prevFx
            prevFy = scaleType.prevFy
            isScrollingRight = scaleType.isScrollingRight
            isScrollingDown = scaleType.isScrollingDown
        } else {
            initialScaleType = this
        }
    }

    /**
     * newScaleFactor is relative to the current scale. The product is clamped to the range between
     * initialScale times MIN_SCALE_FACTOR and initialScale times MAX_SCALE_FACTOR.
     */
    override fun setScale(newScaleFactor: Float, focusX: Float, focusY: Float) {
        previousScaleFactor = newScaleFactor
        // Example: initialScale 0.5 gives bounds 0.375 to 3; with scaleFactor 2.5 and
        // newScaleFactor 1.5 the product 3.75 is clamped to 3.
        val tempNewScaleFactor = newScaleFactor * scaleFactor
        val minScale = initialScale * MIN_SCALE_FACTOR
        val maxScale = initialScale * MAX_SCALE_FACTOR
        // Snapshots the scale and focus before the change so calculateDx and calculateDy can move
        // the image around the pinch point.
        prevScale = scaleFactor
        prevScaleFocusX = this.focusX
        prevScaleFocusY = this.focusY
        this.focusX = focusX
        this.focusY = focusY
        scaleFactor = when {
            tempNewScaleFactor < minScale -> {
                minScale
            }
            tempNewScaleFactor > maxScale -> {
                maxScale
            }
            else -> {
                tempNewScaleFactor
            }
        }
    }

    /**
     * Multiplies the absolute scale with no clamping and leaves focus and prevScale as they are.
     */
    override fun setScale(scaleFactor: Float) {
        previousScaleFactor = scaleFactor
        this.scaleFactor = this.scaleFactor * scaleFactor
    }

    override fun getScale(): Float {
        return scaleFactor
    }

    /**
     * Translates the current matrix by (dx, dy)
     *
     * @param dx the amount of pixels to translate on the X axes
     * @param dy the amount of pixels to translate on the Y axes
     */
    override fun translate(dx: Float, dy: Float) {
        isTranslating = true
        isScrollingRight = dx < 0
        isScrollingDown = dy < 0
        lastScrollDx = dx
        lastScrollDy = dy
        // These totals build up, but the offset maths only uses the last delta in lastScrollDx and
        // lastScrollDy.
        scrollX += dx
        scrollY += dy
        // Makes prevScale equal scaleFactor and each pivot equal its focus, so both correction
        // terms in calculateDx and calculateDy are 0 and a pure pan moves only by the delta.
        prevScale = scaleFactor
        prevScaleFocusX = focusX
        prevScaleFocusY = focusY
    }

    override fun setDismissing(dismissDirection: ScrollDirection?): SaneScaleType {
        this.dismissDirection = dismissDirection
        isDismissing = true
        return this
    }

    override fun getTransformImpl(
        outTransform: Matrix, parentRect: Rect, childWidth: Int, childHeight: Int,
        focusX: Float, focusY: Float, scaleX: Float, scaleY: Float
    ) {
        // Set state
        this.parentRect = parentRect
        this.childWidth = childWidth
        this.childHeight = childHeight
        // First call: parent 1000x2000 and child 500x500 give scaleX 2 and scaleY 4, so scale 2,
        // prevDx 0 and prevDy 500; the parent halves use integer division.
        if (isFirstTransform) {
            scaleFactor = min(scaleX, scaleY)
            prevScale = scaleFactor
            initialScale = prevScale
            isFirstTransform = false
            this.focusX = parentRect.width() / 2f
            prevScaleFocusX = this.focusX
            this.focusY = parentRect.height() / 2f
            prevScaleFocusY = this.focusY
            prevDy =
                parentRect.height() / 2 - childHeight * scaleFactor / 2
            prevDx = (parentRect.width() / 2 - childWidth
                    * scaleFactor / 2)
        }
        // Share of the scaled width under the focus point. Example: matrix translation -100,
        // focusX 500 and a 1000-wide child at scale 1 give 0.6.
        val fx: Float = (-getTranslationX(outTransform) + this.focusX) /
                (childWidth * scaleFactor)
        val fy: Float = (-getTranslationY(outTransform) + this.focusY) /
                (childHeight * scaleFactor)
        val dx: Float = calculateDx(
            parentRect = parentRect,
            childWidth = childWidth,
            fx = fx
        )
        val dy: Float = calculateDy(
            parentRect = parentRect,
            childHeight = childHeight.toFloat(),
            fy = fy
        )

        // Set State
        prevDx = dx
        prevDy = dy
        prevFx = fx
        prevFy = fy


        /* Apply Transformation */outTransform.setScale(scaleFactor, scaleFactor)
        // The 0.5 is added to the matrix only, not to the stored prevDx and prevDy.
        outTransform.postTranslate(
            dx + 0.5f,
            dy + 0.5f
        )
    }

    /**
     * When idle or aligned, the image sits at defaultFy of the spare height. Otherwise the offset
     * is prevDy plus the height change times fy, plus the pivot shift. Example: prevDy 100, scale
     * 1 to 2, height 500, fy 0.4 and no pivot shift give 100 - 500 × 0.4 = -100.
     */
    private fun calculateDy(
        parentRect: Rect, childHeight: Float,
        fy: Float
    ): Float {
        var dy: Float
        dy = if (!isScaling && !isTranslating || alignY) {
            parentRect.top + defaultFy *
                    (parentRect.height() - childHeight * scaleFactor)
        } else {
            val dH = childHeight * scaleFactor
            // Shift by the change in image height at the focus fraction, plus the pivot movement
            val pivotYCorrection = focusY - prevScaleFocusY
            val scaledDy = parentRect.top + prevDy + (prevScale * childHeight - dH) * fy +
                    pivotYCorrection
            // While panning a zoomed image that still fits vertically, the vertical offset stays
            // at prevDy, skipping the scroll delta and dismissal.
            if (isTranslating && isScaled()
                && imageHeightFitsInParent
            ) {
                return prevDy
            }
            scaledDy
        }

        /* Align Vertically */if (isScaledDown()) {
            // A scaled-down image is neither scrolled nor dismissed.
            return dy
        } else if (isDismissing) {
            // Down puts the top at the parent height; any other direction puts the image, at its
            // initial scale height, just above the top.
            return if (dismissDirection == ScrollDirection.Down) {
                parentRect.height().toFloat()
            } else {
                0 - childHeight * initialScale
            }
        }
        return dy - lastScrollDy
    }

    /**
     * A missing parentRect counts as height 0, so the image never fits.
     */
    private val imageHeightFitsInParent: Boolean
        get() = childHeight * scaleFactor <
                (parentRect?.height() ?: 0)

    /**
     * Same approach as calculateDy, but with no vertical lock or dismissal.
     */
    private fun calculateDx(
        parentRect: Rect, childWidth: Int,
        fx: Float
    ): Float {
        var dx: Float
        dx = if (!isScaling && !isTranslating || alignX) {
            parentRect.left + defaultFx *
                    (parentRect.width() - childWidth * scaleFactor)
        } else {
            val dW = childWidth * scaleFactor
            // Shift by the change in image width at the focus fraction, plus the pivot movement
            val pivotXCorrection = focusX - prevScaleFocusX
            parentRect.left + prevDx + (prevScale * childWidth - dW) * fx + pivotXCorrection
        }
        return if (!isScaledDown()) dx - lastScrollDx else dx
    }

    /**
     * Check if the top bound of the view has moved below the top boundary bound
     */
    private fun bellowTopBound(): Boolean {
        // Compares prevDy with 0, not with parentRect.top.
        return prevDy > 0
    }

    /**
     * Check if the bottom bound of the view has moved above the bottom boundary bound
     */
    private fun aboveBottomBound(): Boolean {
        // The image bottom is truncated to an int before the comparison.
        return (parentRect?.height() ?: 0) - (childHeight * scaleFactor + prevDy).toInt() > 0
    }

    private fun passedLeftBound(dx: Float): Boolean {
        return dx > 0
    }

    private fun passedRightBound(dx: Float): Boolean {
        return dx + childWidth * scaleFactor < (parentRect?.width() ?: 0)
    }

    /**
     * Overwrites the shared companion array M on each call and reads it right away.
     */
    private fun getTranslationX(m: Matrix): Float {
        m.getValues(M)
        return M[Matrix.MTRANS_X]
    }

    private fun getTranslationY(m: Matrix): Float {
        m.getValues(M)
        return M[Matrix.MTRANS_Y]
    }

    ///////////////////////////////////////////////////////////////////////////////
    // Scale Listener Callbacks
    ///////////////////////////////////////////////////////////////////////////////
    override fun onScaleBegin(focusX: Float, focusY: Float) {
        this.focusX = focusX
        prevScaleFocusX = this.focusX
        this.focusY = focusY
        prevScaleFocusY = this.focusY
        lastScrollDx = 0f
        lastScrollDy = lastScrollDx
        prevScale = scaleFactor
        isScaling = true
        isTranslating = false
    }

    /**
     * Matches prev values to the current ones so the next frame adds no scale correction.
     */
    override fun onScaleEnd() {
        prevScaleFocusX = focusX
        prevScaleFocusY = focusY
        prevScale = scaleFactor
    }

    /**
     * Exact float comparison; only a scale equal to initialScale counts as unscaled.
     */
    override fun isScaled(): Boolean {
        return scaleFactor != initialScale
    }

    override fun isScaledDown(): Boolean {
        return scaleFactor < initialScale
    }

    /**
     * The 2 is set as an absolute scale, not multiplied by initialScale.
     */
    override fun getZoomedScaleType(): SaneScaleType {
        val zoomScaleType = ScaleTypeFactory.create(initialScaleType)
        zoomScaleType.scaleFactor = DOUBLE_TAP_SCALE_FACTOR.toFloat()
        return zoomScaleType
    }

    /**
     * With both flags false, the next offsets use the default placement fractions.
     */
    override fun reset() {
        isScaling = false
        isTranslating = false
    }

    /**
     * Only the copy is aligned; this instance is left unchanged.
     */
    override fun getAlignedScaleType(): SaneScaleType {
        val copy: SaneScaleType = ScaleTypeFactory.create(this)
        copy.align()
        return copy
    }

    /**
     * Clears the scroll deltas first so a snapped axis is not shifted by a stale pan.
     */
    override fun align() {
        lastScrollDx = 0f
        lastScrollDy = lastScrollDx
        alignX()
        alignY()
    }

    private fun alignY() {
        // If both checks hold, the bottom snap runs second, so defaultFy ends at 1.
        if (isChildHeightBiggerThenParentHeight) {
            if (bellowTopBound()) {
                alignY = true
                defaultFy = 0f
                lastScrollDy = 0f
            }
            if (aboveBottomBound()) {
                alignY = true
                defaultFy = 1f
                lastScrollDy = 0f
            }
        } else {
            alignY = true
            defaultFy = 0.5f
            lastScrollDy = 0f
        }
    }

    /**
     * Unlike alignY there is no size check: any image with prevDx above 0 snaps to the left edge.
     */
    private fun alignX() {
        if (passedLeftBound(prevDx)) {
            alignX = true
            defaultFx = 0f
            lastScrollDx = 0f
        } else if (passedRightBound(prevDx)) {
            alignX = true
            defaultFx = 1f
            lastScrollDx = 0f
        }
    }

    /**
     * Reports an axis only when the image is larger than the parent along it.
     */
    override fun isNotAligned(): Boolean {
        return isChildHeightBiggerThenParentHeight &&
                (bellowTopBound() || aboveBottomBound()) ||
                isChildWidthBiggerThenParentWidth &&
                (passedLeftBound(prevDx) || passedRightBound(prevDx))
    }

    private val isChildHeightBiggerThenParentHeight: Boolean
        private get() = childHeight * scaleFactor > (parentRect?.height() ?: 0)
    private val isChildWidthBiggerThenParentWidth: Boolean
        private get() = childWidth * scaleFactor > (parentRect?.width() ?: 0)
    override fun toString(): String {
        return "fit_center"
    }

    /**
     * MAX_SCALE_FACTOR is an Int, turned into a float when multiplied by initialScale.
     */
    companion object {
        private const val MIN_SCALE_FACTOR = 0.75f
        private const val MAX_SCALE_FACTOR = 6
        private const val DOUBLE_TAP_SCALE_FACTOR = 2
        private val M = FloatArray(9)
    }
}
