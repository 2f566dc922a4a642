/*
 * Applies a transform to the current value and sets the result only when it differs. Does nothing
 * while the value is null.
 */
package com.fenvevo.base.common.extensions

import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.update(block: (T) -> T) {
    value?.also { previous ->
        val new = block(previous)
        if (new != previous) {
            value = new
        }
    }
}
