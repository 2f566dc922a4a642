/*
 * Three unsubscribe outcomes, each paired with a lowercase string in value.
 */
package com.fenvevo.merchant.reader.receipt

enum class AutoReceiptUnsubscribeResult(val value: String){
    SUCCESS("success"),
    FAIL("fail"),
    CANCEL("cancel")
}
