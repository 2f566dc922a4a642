/*
 * Static helpers that copy the platform manager's provider names into insertion-ordered sets the
 * caller may change.
 */
package com.fenvevo.base.common.location;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Provider lists of the platform location manager.
 */
public final class SystemLocationServicesUtils {
    private SystemLocationServicesUtils() {
    }

    public static Set<String> getAllProviders(android.location.LocationManager locationManager) {
        return new LinkedHashSet<>(locationManager.getAllProviders());
    }

    public static Set<String> getEnabledProviders(android.location.LocationManager locationManager) {
        // The true argument limits the list to providers that are currently enabled.
        return new LinkedHashSet<>(locationManager.getProviders(true));
    }
}
