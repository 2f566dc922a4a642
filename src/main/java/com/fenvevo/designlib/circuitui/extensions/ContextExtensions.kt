package com.fenvevo.designlib.circuitui.extensions

import android.content.Context

import androidx.annotation.DimenRes

/**
 * Retrieves a dimension value and converts it to an integer.
 *
 * @param dimenRes Resource ID of the dimension
 * @return Integer value of the dimension
 */
internal fun Context.getDimensionAsInt(@DimenRes dimenRes: Int): Int = resources.getDimension(dimenRes).toInt()
