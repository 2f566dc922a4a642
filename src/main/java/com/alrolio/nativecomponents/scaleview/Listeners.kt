package com.alrolio.nativecomponents.scaleview

/** Told when a transform animation (reset, align, zoom) has finished. */
interface AnimationListener {
    fun onAnimationEnd()
}

/** Told when the dismiss animation has moved the image off screen. */
interface OnDismissListener {
    fun onDismiss()
}

/** Told how far the unscaled image has been dragged vertically. */
interface OnVerticalScrollListener {
    fun onVerticalScroll(scrollY: Float)
}
