/*
 * Lists reader kinds; Reader falls back to UNKNOWN when none is given.
 */
package com.stripe.stripeterminal.external.models

/** The kind of a card reader. */
enum class DeviceType {
    CHIPPER_2X,
    STRIPE_M2,
    WISEPAD_3,
    WISEPOS_E,
    COTS_DEVICE,
    UNKNOWN,
}
