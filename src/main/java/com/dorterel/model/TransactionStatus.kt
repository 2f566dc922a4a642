package com.dorterel.model

import com.stripe.stripeterminal.external.models.ReaderInputOptions

/**
 * Payment progress: a step reached, a reader prompt with optional input options, or a failure.
 */
sealed class TransactionStatus {

    class Step(val step: PaymentStep) : TransactionStatus()

    /**
     * options is null when no input choices accompany the message.
     */
    class DisplayMessage(
        val message: ReaderMessage,
        val options: ReaderInputOptions? = null
    ) : TransactionStatus()

  class Failed(
        /**
         * The step at which this failure occurred
         */
        val step: PaymentStep,

        /**
         * The error code for the failure.
         */
        val errorCode: LocalErrors,

        /**
         * The error message.
         */
        val errorMessage: String? = null
    ) : TransactionStatus()
}
