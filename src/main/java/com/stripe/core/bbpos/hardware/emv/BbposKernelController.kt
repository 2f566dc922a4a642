/*
 * Adapts the kernel-control interface to a BBPOS device controller, forwarding each kernel action
 * as one call on the lazily obtained wrapper. Cancellation is routed to the device call that
 * matches the current transaction phase.
 */
package com.stripe.core.bbpos.hardware.emv

import android.graphics.Rect
import com.stripe.bbpos.sdk.CheckCardMode
import com.stripe.core.bbpos.hardware.api.DeviceControllerWrapper
import com.stripe.core.bbpos.hardware.selectAccountType
import com.stripe.core.hardware.emv.KernelController
import com.stripe.jvmcore.hardware.emv.AccountType
import com.stripe.jvmcore.hardware.emv.Phase
import dagger.Lazy

/**
 * [KernelController] that forwards kernel actions to the BBPOS device controller.
 */
internal class BbposKernelController(
    private val deviceController: Lazy<DeviceControllerWrapper>
) : KernelController {

    @Synchronized
    override fun selectApplication(index: Int) {
        deviceController.get().selectApplication(index)
    }

    @Synchronized
    override fun selectAccountType(accountType: AccountType) {
        deviceController.get().selectAccountType(accountType)
    }

    /**
     * Passes thirteen fixed rectangles by position, so the order of setPinPadButtons' parameters
     * decides which button each rectangle covers. This method only sets the pad layout and makes
     * no other device call.
     */
    @Synchronized
    override fun startPinEntry() {
        // Screen areas of the on-device PIN pad buttons
        deviceController.get().setPinPadButtons(
            Rect(8, 1032, 712, 1144),
            Rect(8, 648, 224, 760),
            Rect(240, 648, 478, 760),
            Rect(494, 648, 712, 760),
            Rect(8, 776, 224, 888),
            Rect(240, 776, 478, 888),
            Rect(494, 776, 712, 888),
            Rect(8, 904, 224, 1016),
            Rect(240, 904, 478, 1016),
            Rect(494, 904, 712, 1016),
            Rect(240, 1160, 478, 1272),
            Rect(8, 1160, 224, 1272),
            Rect(494, 1160, 712, 1272)
        )
    }

    @Synchronized
    override fun sendConfirmation(confirm: Boolean) {
        deviceController.get().sendFinalConfirmResult(confirm)
    }

    @Synchronized
    override fun sendAuthResponse(tlvBlob: String) {
        deviceController.get().sendOnlineProcessResult(tlvBlob)
    }

    @Synchronized
    override fun cancel(currentPhase: Phase) {
        // Only the five listed phases reach the device, and any other phase is ignored. Final
        // confirmation is cancelled by sending a negative confirmation, and authorisation by
        // sending a null online result instead of a TLV blob.
        when (currentPhase) {
            Phase.ACCOUNT_TYPE_SELECTION -> deviceController.get().cancelSelectAccountType()
            Phase.APPLICATION_SELECTION -> deviceController.get().cancelSelectApplication()
            Phase.PIN -> deviceController.get().cancelPinEntry()
            Phase.FINAL_CONFIRMATION -> deviceController.get().sendFinalConfirmResult(false)
            Phase.AUTH -> deviceController.get().sendOnlineProcessResult(null)
            else -> {
                // do nothing
            }
        }
    }

    @Synchronized
    override fun checkforInsertedCard() {
        // Asks the device to check for a card in insert mode only.
        deviceController.get().checkCard(CheckCardMode.INSERT, 1)
    }
}
