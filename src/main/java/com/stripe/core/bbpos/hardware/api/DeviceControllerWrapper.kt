/*
 * Interface for BBPOS controller calls: answering prompts by index, placing the PIN pad button
 * rectangles, the final confirmation, the online result TLV, prompt cancels and a timed card
 * check.
 */
package com.stripe.core.bbpos.hardware.api

import android.graphics.Rect
import com.stripe.bbpos.sdk.CheckCardMode

/** The calls the SDK makes on a BBPOS reader's device controller. */
interface DeviceControllerWrapper {
    fun selectApplication(index: Int)

    /**
     * The AccountType extension passes the ordinal, so CHECKING arrives as 2.
     */
    fun selectAccountType(index: Int)

    fun setPinPadButtons(
        enter: Rect, one: Rect, two: Rect, three: Rect, four: Rect, five: Rect, six: Rect,
        seven: Rect, eight: Rect, nine: Rect, zero: Rect, cancel: Rect, clear: Rect,
    )

    fun sendFinalConfirmResult(confirmed: Boolean)

    fun sendOnlineProcessResult(tlv: String?)

    fun cancelSelectAccountType()

    fun cancelSelectApplication()

    fun cancelPinEntry()

    fun checkCard(mode: CheckCardMode, timeoutSeconds: Int)
}
