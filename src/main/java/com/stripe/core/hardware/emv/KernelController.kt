/*
 * Interface answering EMV kernel prompts: pick an application by index or an account type, enter a
 * PIN, confirm, send the authorization TLV, or cancel in a Phase.
 */
package com.stripe.core.hardware.emv

import com.stripe.jvmcore.hardware.emv.AccountType
import com.stripe.jvmcore.hardware.emv.Phase

/** Answers the EMV kernel's prompts during a transaction. */
interface KernelController {
    fun selectApplication(index: Int)
    fun selectAccountType(accountType: AccountType)
    fun startPinEntry()
    fun sendConfirmation(confirm: Boolean)
    fun sendAuthResponse(tlvBlob: String)
    fun cancel(currentPhase: Phase)
    fun checkforInsertedCard()
}
