/*
 * Ordered EMV kernel steps, passed to KernelController.cancel.
 */
package com.stripe.jvmcore.hardware.emv

/** The step of the EMV kernel a transaction is in. */
enum class Phase {
    IDLE,
    ACCOUNT_TYPE_SELECTION,
    APPLICATION_SELECTION,
    PIN,
    FINAL_CONFIRMATION,
    AUTH,
}
