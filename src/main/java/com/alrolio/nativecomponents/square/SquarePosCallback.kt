/*
 * Relays activity results to one replaceable listener; while resultListener is null, each result
 * is dropped.
 */
package com.alrolio.nativecomponents.square

import android.content.Intent

/**
 * Carries activity results to whoever started a Square Point of Sale transaction and waits for
 * its result.
 */
class SquarePosCallback {
    /**
     * Setting it replaces the previous listener, since only one is held.
     */
    var resultListener: ((requestCode: Int, resultCode: Int, data: Intent?) -> Unit)? = null

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        resultListener?.invoke(requestCode, resultCode, data)
    }
}
