/*
 * onLocationSuccess may receive null, so implementations must check it; a failure carries only a
 * text message.
 */
package com.fenvevo.base.common.location;

import android.location.Location;

/**
 * Result of a one-shot location request; the location may be null when no fix is known.
 */
public interface LocationAvailableListener {
    void onLocationSuccess(Location location);

    void onLocationFailure(String message);
}
