/*
 * EditText helpers that cap input length, read an Editable without null checks, and show or hide
 * the soft keyboard. The keyboard calls do nothing when the input method service is unavailable.
 */
package com.fenvevo.base.common.extensions

import android.text.Editable
import android.text.InputFilter
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.core.content.getSystemService

fun EditText.maxLength(maxLength: Int) {
    require(maxLength >= 1) { "The maxLength parameter cannot be less than 1" }
    // Replaces every existing input filter, not just an earlier length filter.
    filters = arrayOf(InputFilter.LengthFilter(maxLength))
}

/**
 * A null Editable yields an empty string.
 */
fun Editable?.getText(): String = this?.toString().orEmpty()

fun EditText.showKeyboard() {
    // Deferred with post so focus and the keyboard request run on the UI thread after the current
    // work.
    post {
        requestFocus()

        context.getSystemService<InputMethodManager>()
            ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun EditText.hideKeyboard() {
    context.getSystemService<InputMethodManager>()
        ?.hideSoftInputFromWindow(windowToken, 0)
}
