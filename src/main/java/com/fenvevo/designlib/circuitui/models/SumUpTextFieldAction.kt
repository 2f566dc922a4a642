/*
 * Only two values, DONE and NEXT, with ordinals 0 and 1.
 */
package com.fenvevo.designlib.circuitui.models

enum class SumUpTextFieldAction {
    DONE,
    NEXT,
}
