/*
 * Satisfies the CrashTracker contract with empty methods, so callers such as the token provider
 * can log exceptions with no effect.
 */
package com.fenvevo.merchant.reader.tracking.stub;

import com.fenvevo.base.analytics.reporting.CrashTracker;
import javax.inject.Inject;

/**
 * Crash tracker for builds without crash reporting: reports nothing.
 */
public class CrashTrackerStub implements CrashTracker {
    @Inject
    public CrashTrackerStub() {
    }

    @Override
    public void logException(Throwable throwable) {
    }

    @Override
    public void setUserIdentifier(String identifier) {
    }
}
