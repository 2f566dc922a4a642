package com.alrolio.nativecomponents.scaleview.gestures.scale.types

import com.facebook.drawee.drawable.ScalingUtils

object ScaleTypeFactory {
    /** A copy of a SaneScaleType's state, or a fresh fit-center type for any other scale type. */
    @JvmStatic
    fun create(scaleType: ScalingUtils.ScaleType?): SaneScaleType = ScaleTypeFitCenter(scaleType)
}
