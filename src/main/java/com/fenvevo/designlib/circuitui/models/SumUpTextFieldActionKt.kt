package com.fenvevo.designlib.circuitui.models

/**
 * Returns the corresponding [SumUpTextFieldAction] based on the provided index.
 *
 * @param index The index representing the desired [SumUpTextFieldAction].
 * @return The [SumUpTextFieldAction] corresponding to the given index, or [SumUpTextFieldAction.DONE] if the index is not recognized.
 */
internal fun getSumUpTextFieldActionFromIndex(index: Int) =
    when (index) {
        // Index order must match the attribute values: 0 is DONE, 1 is NEXT, anything else falls
        // back to DONE.
        0 -> SumUpTextFieldAction.DONE
        1 -> SumUpTextFieldAction.NEXT
        else -> SumUpTextFieldAction.DONE
    }
