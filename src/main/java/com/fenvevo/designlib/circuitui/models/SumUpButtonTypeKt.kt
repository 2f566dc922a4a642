/*
 * Maps an integer index to a SumUpButtonType: 0 to 2 pick PRIMARY, SECONDARY or TERTIARY, and any
 * other index gives PRIMARY.
 */
package com.fenvevo.designlib.circuitui.models

internal fun getButtonTypeFromIndex(index: Int) =
    when (index) {
        0 -> SumUpButtonType.PRIMARY
        1 -> SumUpButtonType.SECONDARY
        2 -> SumUpButtonType.TERTIARY
        else -> SumUpButtonType.PRIMARY
    }
