/*
 * The name clashes with android.location.LocationManager, so code that uses both must qualify one.
 * areLocationServicesEnabled and getLastKnownLocation answer through listeners, not return values.
 */
package com.fenvevo.base.common.location;

import android.app.Activity;
import android.location.Location;

/**
 * Source of the device location, on the platform providers or on Google Play services.
 */
public interface LocationManager {
    void areLocationServicesEnabled(LocationStatusListener listener, Activity activity);

    void endLocationScanning();

    void getLastKnownLocation(LocationAvailableListener listener);

    Location getLatestLocation();

    boolean hasRecentLocation();

    void requestLocationUpdates();

    void startLocationScanning(boolean isMandatory);
}
