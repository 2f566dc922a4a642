/*
 * Three toggle states, each carrying a lowercase string in value.
 */
package com.fenvevo.merchant.reader.receipt

enum class AutoReceiptToggleState(val value: String){
    ON("on"),
    OFF("off"),
    NONE("none")
}
