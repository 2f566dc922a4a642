package com.fenvevo.designlib.circuitui.models

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.fenvevo.designlib.circuitui.R

/**
 * Defines the different types of SumUp buttons.
 *
 * @property textColorRes Resource ID of the text color
 * @property backgroundDrawableRes Resource ID of the background drawable
 */
public enum class SumUpButtonType(
    @ColorRes val textColorRes: Int,
    @DrawableRes val backgroundDrawableRes: Int
) {
    /**
     * Primary button type.
     */
    PRIMARY(R.color.sumup_btn_primary_text, R.drawable.sumup_btn_primary_background),

    /**
     * Secondary button type.
     */
    SECONDARY(R.color.sumup_btn_secondary_text, R.drawable.sumup_btn_secondary_background),

    /**
     * Tertiary button type.
     */
    TERTIARY(R.color.sumup_btn_tertiary_text, R.drawable.sumup_btn_tertiary_background)
}
