package com.dorterel.model

import androidx.annotation.Keep

/**
 * stringName is the value exposed outside Kotlin, so renaming a constant is safe but changing
 * stringName is not.
 */
@Keep
enum class CancelPaymentStatus(val stringName: String) {
    /**
     * Payment intent for cancellation is not initialized yet
     */
    NoPaymentIntent("NO_PAYMENT_INTENT"),

    /**
     * Payment intent for cancellation is initialized and started
     */
    CancelPaymentIntent("CANCEL_PAYMENT_INTENT"),

    /**
     * Payment intent for cancellation was finished
     */
    CancelPaymentIntentFinished("CANCEL_PAYMENT_INTENT_FINISHED");
}
