/*
 * Satisfies MonitoringHelper by accepting and dropping every event it is given: failed
 * authentication, token refresh results and failed discovery-config fetches, whatever throwable is
 * passed.
 */
package com.fenvevo.merchant.reader.identitylib.stub

import com.fenvevo.identity.helper.MonitoringHelper

class StubMonitoringHelper : MonitoringHelper {
    override fun logFailedAuth(errorDomain: Throwable?) {
        // stub implementation
    }

    override fun logTokenRefreshResult(isSuccess: Boolean, errorDomain: Throwable?) {
        // stub implementation
    }

    override fun logFailedGetDiscoveryConfig(errorDomain: Throwable?) {
        // stub implementation
    }
}
