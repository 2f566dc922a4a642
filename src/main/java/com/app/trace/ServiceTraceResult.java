/*
 * Builds a trace result whose outcome follows the throwable: FAILURE when one is given, SUCCESS
 * when it is null, with the throwable passed on either way.
 */
package com.app.trace;

import com.stripe.jvmcore.loggingmodels.ApplicationTraceResult;

import org.jetbrains.annotations.Nullable;

public final class ServiceTraceResult extends ApplicationTraceResult {
    
    public ServiceTraceResult(@Nullable Throwable throwable) {
        super(throwable != null ? (ApplicationTraceResult.ApplicationTraceOutcome.FAILURE) : (ApplicationTraceResult.ApplicationTraceOutcome.SUCCESS), throwable, null, null, 12, null);
    }
}
