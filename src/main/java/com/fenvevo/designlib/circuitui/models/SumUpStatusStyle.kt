package com.fenvevo.designlib.circuitui.models

import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.IntRange

import com.fenvevo.designlib.circuitui.R

/**
 * Represents the predefined styles for a SumUpStatus
 */
public enum class SumUpStatusStyle(
    @IntRange(from = 0, to = 5) internal val attributeValue: Int,
    @ColorRes internal val contentColor: Int,
    @AttrRes internal val colorAttributeRes: Int
) {
    /**
     * Confirm color style.
     */
    Confirm(0, R.color.sumup_n_0, R.attr.sumupColorConfirm),

    /**
     * Neutral color style.
     */
    Neutral(1, R.color.sumup_n_100, R.attr.sumupStatusNeutralColor),

    /**
     * Notify color style.
     */
    Notify(2, R.color.sumup_status_pill_notify_text, R.attr.sumupColorNotify),

    /**
     * Alert color style.
     */
    Alert(3, R.color.sumup_n_0, R.attr.sumupColorAlert),

    /**
     * Promo color style.
     */
    Promo(4, R.color.sumup_n_0, R.attr.sumupStatusPromoColor),

    /**
     * Special color style.
     */
    Special(5, R.color.sumup_n_0, R.attr.sumupStatusSpecialColor)
}
