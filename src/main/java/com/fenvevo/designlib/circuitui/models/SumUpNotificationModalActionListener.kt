/*
 * Because it is declared as a fun interface, Kotlin callers may pass a lambda.
 */
package com.fenvevo.designlib.circuitui.models

/**
 * Action run when a notification modal button is clicked, before the modal is dismissed.
 */
fun interface SumUpNotificationModalActionListener {
    fun onAction()
}
