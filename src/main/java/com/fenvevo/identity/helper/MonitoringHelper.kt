/*
 * Three reporting calls; every error argument is nullable, so a failure can be reported without a
 * cause.
 */
package com.fenvevo.identity.helper

/**
 * Reports identity failures and token-refresh outcomes to monitoring.
 */
interface MonitoringHelper {
    fun logFailedAuth(errorDomain: Throwable?)
    fun logTokenRefreshResult(isSuccess: Boolean, errorDomain: Throwable?)
    fun logFailedGetDiscoveryConfig(errorDomain: Throwable?)
}
