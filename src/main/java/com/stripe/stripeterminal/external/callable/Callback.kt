/*
 * Adds a no-argument success notice to the failure callback it extends.
 */
package com.stripe.stripeterminal.external.callable

interface Callback : ErrorCallback {
    fun onSuccess()
}
