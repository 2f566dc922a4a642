package com.fenvevo.designlib.circuitui.models

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntRange

import com.fenvevo.designlib.circuitui.R

/**
 * Represents the predefined styles for a SumUpNotificationToast
 */
public enum class SumUpNotificationToastStyle(
    @IntRange(from = 0, to = 3) internal val attributeValue: Int,
    @DrawableRes internal val notificationIcon: Int,
    @AttrRes internal val highlightColorAttrRes: Int
) {
    /**
     * Confirm color style.
     */
    Confirm(0, R.drawable.sumup_ic_confirm_24, R.attr.sumupColorConfirm),

    /**
     * Neutral color style.
     */
    Neutral(1, R.drawable.sumup_ic_info_24, R.attr.sumupNotificationToastNeutralColor),

    /**
     * Notify color style.
     */
    Notify(2, R.drawable.sumup_ic_notify_24, R.attr.sumupColorNotify),

    /**
     * Alert color style.
     */
    Alert(3, R.drawable.sumup_ic_alert_24, R.attr.sumupColorAlert)
}
