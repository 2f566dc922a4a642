/*
 * Three states of a reader update, read through UpdateSummary.
 */
package com.stripe.core.readerupdate

/** Where a reader update stands. */
enum class UpdateState {
    IDLE,
    CHECKING_FOR_UPDATE,
    INSTALLING,
}
