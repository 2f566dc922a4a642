/*
 * A single-method Java interface, so Java 8 and Kotlin callers can pass a lambda.
 */
package com.fenvevo.base.common.location;

/**
 * Result of a location-services check; showCustomDialog asks the caller for its own prompt.
 */
public interface LocationStatusListener {
    void onStatus(boolean enabled, boolean showCustomDialog);
}
