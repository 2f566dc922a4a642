package com.dorterel.model

/**
 * Progress of a cancellation: either the step reached, or the step at which it failed with an
 * error code.
 */
sealed class CancelStatus {

    class Step(val step: CancelPaymentStatus) : CancelStatus()

    class Failed(
        /**
         * The step at which this failure occurred
         */
        val step: CancelPaymentStatus,

        /**
         * The error code for the failure.
         */
        val errorCode: LocalErrors,

        /**
         * The error message.
         */
        val errorMessage: String? = null
    ) : CancelStatus()
}
