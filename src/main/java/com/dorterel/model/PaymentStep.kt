/*
 * Lists payment steps, each carrying an upper snake case string name, for example RetrievePayment
 * with RETRIEVE_PAYMENT.
 */
package com.dorterel.model

import androidx.annotation.Keep

@Keep
enum class PaymentStep(val stringName: String) {
    ReaderNotConnected("READER_NOT_CONNECTED"),
    RetrievePayment("RETRIEVE_PAYMENT"),
    CollectPaymentMethod("COLLECT_PAYMENT_METHOD"),
    ProcessPayment("PROCESS_PAYMENT"),
    RequestPaymentInput("REQUEST_PAYMENT_INPUT"),
    CancelPayment("CANCEL_PAYMENT");
}
