/*
 * Hides or restores a button's label by setting its horizontal text scale to 0 or 1, keeping the
 * text itself.
 */
package com.fenvevo.base.common.extensions

import android.widget.Button

private const val TEXT_SCALE_HIDE = 0f
private const val TEXT_SCALE_VISIBLE = 1f

fun Button.hideText() {
    textScaleX = TEXT_SCALE_HIDE
}

fun Button.showText() {
    textScaleX = TEXT_SCALE_VISIBLE
}
