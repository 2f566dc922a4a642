package com.alrolio.nativecomponents.scaleview.gestures.scale.types

import android.graphics.Rect
import com.alrolio.nativecomponents.scaleview.utils.ScrollDirection

/**
 * A Fresco scale type that follows pinch and drag gestures. Every change is made on a copy
 * (ScaleTypeFactory.create), so the state below is what a copy takes over.
 */
abstract class SaneScaleType : SaneScaleTypeBase() {
    abstract var initialScaleType: SaneScaleType?
    abstract var scaleFactor: Float
    abstract val initialScale: Float
    abstract val previousScaleFactor: Float
    abstract val isScaling: Boolean
    abstract val scrollX: Float
    abstract val scrollY: Float
    abstract val lastScrollDy: Float
    abstract val lastScrollDx: Float
    abstract val focusX: Float
    abstract val focusY: Float
    abstract val prevDx: Float
    abstract val prevDy: Float
    abstract val prevScale: Float
    abstract val prevScaleFocusX: Float
    abstract val prevScaleFocusY: Float
    abstract val isTranslating: Boolean
    abstract val parentRect: Rect?
    abstract val childWidth: Int
    abstract val childHeight: Int
    abstract val prevFx: Float
    abstract val prevFy: Float
    abstract val isScrollingRight: Boolean
    abstract val isScrollingDown: Boolean

    abstract fun setScale(newScaleFactor: Float, focusX: Float, focusY: Float)
    abstract fun setScale(scaleFactor: Float)
    abstract fun translate(dx: Float, dy: Float)
    abstract fun setDismissing(dismissDirection: ScrollDirection?): SaneScaleType
    abstract fun onScaleBegin(focusX: Float, focusY: Float)
    abstract fun onScaleEnd()
    abstract fun isScaled(): Boolean
    abstract fun isScaledDown(): Boolean
    abstract fun reset()
    abstract fun align()
    abstract fun isNotAligned(): Boolean
}
