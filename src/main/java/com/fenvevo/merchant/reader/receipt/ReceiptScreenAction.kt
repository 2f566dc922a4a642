/*
 * Twelve actions, each paired with a snake_case string. SEND_RECEIPT shares "send_receipt" with
 * ReceiptScreen.SEND_RECEIPT_SCREEN.
 */
package com.fenvevo.merchant.reader.receipt

enum class ReceiptScreenAction(val value: String) {
    SEND_RECEIPT("send_receipt"),
    SKIP_RECEIPT("skip_receipt"),
    /**
     * The value writes "autoreceipt" as one word, unlike the constant name.
     */
    SEND_AUTO_RECEIPT("send_autoreceipt"),
    CLOSE_RECEIPT("close_receipt"),
    PICK_PHONE_CONTACT("pick_phone_contact"),
    PICK_EMAIL_CONTACT("pick_email_contact"),
    SHARE_RECEIPT_COMPLETED("share_receipt_completed"),
    SHARE_RECEIPT_CANCELLED("share_receipt_cancelled"),
    SHARE_RECEIPT_FAILED("share_receipt_failed"),
    STOP_AUTORECEIPT("stop_autoreceipt"),
    OPEN_PRIVACY("open_privacy"),
    BACK("back")
}
