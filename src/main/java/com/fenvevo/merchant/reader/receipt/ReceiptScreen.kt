/*
 * Screen identifiers. AUTO_RECEIPT_SETTINGS_SCREEN's value writes "autoreceipt" without an
 * underscore.
 */
package com.fenvevo.merchant.reader.receipt

enum class ReceiptScreen(val value: String) {
    SEND_RECEIPT_SCREEN("send_receipt"),
    SEND_RECEIPT_TO_MOBILE_SCREEN("send_receipt_to_mobile"),
    AUTO_RECEIPT_SETTINGS_SCREEN("autoreceipt_settings")
}
