/*
 * MOBILE_EMAIL's value joins "mobile" and "email" with an ampersand.
 */
package com.fenvevo.merchant.reader.receipt

enum class ReceiptDestination(val value: String) {
    MOBILE("mobile"),
    EMAIL("email"),
    MOBILE_EMAIL("mobile&email"),
    NONE("none")
}
