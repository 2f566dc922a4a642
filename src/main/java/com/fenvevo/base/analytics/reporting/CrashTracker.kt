/*
 * Callers hand over a throwable or a user identifier; neither call returns anything.
 */
package com.fenvevo.base.analytics.reporting

/**
 * Reports non-fatal errors and the signed-in user to the crash-reporting service.
 */
interface CrashTracker {
    fun logException(throwable: Throwable)

    fun setUserIdentifier(identifier: String)
}
