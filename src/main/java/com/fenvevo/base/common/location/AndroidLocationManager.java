/*
 * Tracks a best-known device location through the platform location service directly. The
 * constructor seeds mLatestLocation from every provider's last known fix. startLocationScanning or
 * requestLocationUpdates then registers this object as listener on each enabled provider, and
 * onLocationChanged keeps only fixes that isBetterLocation ranks higher. Updates stop after one
 * more callback than there are enabled providers, or when the delayed stop message queued by
 * endLocationScanning fires. The AtomicBoolean prevents double registration, and requesting
 * updates again cancels any pending stop.
 */
package com.fenvevo.base.common.location;

import android.app.Activity;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.fenvevo.android.logging.Log;
import com.fenvevo.base.common.config.ConfigProvider;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class AndroidLocationManager implements LocationManager, LocationListener {

    /**
     * Two minutes in milliseconds, used both as the requested update interval and as the age gap
     * beyond which a fix wins or loses on time alone.
     */
    public static final long LOCATION_SCAN_INTERVAL = 2 * 60 * 1000;
    /**
     * Request code that GoogleLocationServicesManager passes when it launches the settings
     * resolution dialog.
     */
    public static final int LOCATION_RESOLUTION_REQUEST_CODE = 10;
    /**
     * Delay before a requested stop takes effect; a requestLocationUpdates call within it cancels
     * the stop and keeps the current registration.
     */
    private static final long END_SCANNING_GRACE_PERIOD = 3000;
    private static final int MSG_ID_STOP = 0;
    private final LocationManagerHandler mHandler;
    private final AtomicBoolean mLocationScanningEnabled;
    private Location mLatestLocation;
    private android.location.LocationManager mLocationManager;
    /**
     * Callbacks received since the current scan began; reset to zero each time updates are
     * registered.
     */
    private int mLocationUpdateCount;
    private ConfigProvider mConfigProvider;

    @Inject
    public AndroidLocationManager(android.location.LocationManager locationManager, ConfigProvider configProvider) {
        mLocationManager = locationManager;
        mConfigProvider = configProvider;
        mLocationScanningEnabled = new AtomicBoolean();
        // Runs before the handler exists, so mLatestLocation is already filled when the start-up
        // log prints it, or null if no provider has a fix.
        fetchBestLastKnownLocation();
        Log.d(String.format("Starting up with initial location: %s", mLatestLocation));
        // Handler's no-argument constructor binds to the calling thread's Looper, so this object
        // must be built on a thread that has one, and delayed stops run on that thread.
        mHandler = new LocationManagerHandler(this);
    }

    /**
     * Folds every provider's last known fix into mLatestLocation, keeping the cached fix unless a
     * provider's fix beats it, and returns the result, which stays null when no provider has ever
     * reported.
     */
    private Location fetchBestLastKnownLocation() {
        final Set<String> providers = SystemLocationServicesUtils.getAllProviders(mLocationManager);
        for (String provider : providers) {
            Location location = mLocationManager.getLastKnownLocation(provider);
            if (location != null && isBetterLocation(location, mLatestLocation)) {
                mLatestLocation = location;
            }
        }

        return mLatestLocation;
    }

    /**
     * Determines whether one Location reading is better than the current Location fix
     *
     * @param newLocation  The new Location that you want to evaluate
     * @param oldLocation  The current Location fix, to which you want to compare the new one
     */
    private static boolean isBetterLocation(Location newLocation, Location oldLocation) {
        if (oldLocation == null) {
            // A new location is always better than no location
            return true;
        }

        // Check whether the new location fix is newer or older
        long timeDelta = newLocation.getTime() - oldLocation.getTime();
        // Example: a fix 150000 ms newer than the current one exceeds the 120000 ms interval and
        // wins immediately; one 150000 ms older loses.
        boolean isSignificantlyNewer = timeDelta > LOCATION_SCAN_INTERVAL;
        boolean isSignificantlyOlder = timeDelta < -LOCATION_SCAN_INTERVAL;
        boolean isNewer = timeDelta > 0;
        // If it's been more than two minutes since the current location, use the new location
        if (isSignificantlyNewer) {
            return true;
            // If the new location is more than two minutes older, it must be worse
        } else if (isSignificantlyOlder) {
            return false;
        }

        // Check whether the new location fix is more or less accurate
        int accuracyDelta = (int) (newLocation.getAccuracy() - oldLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        // Check if the old and new location are from the same provider
        boolean isFromSameProvider = oldLocation.getProvider().equals(newLocation.getProvider());

        // Determine location quality using a combination of timeliness and accuracy
        if (isMoreAccurate) {
            return true;
        } else if (isNewer && !isLessAccurate) {
            return true;
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            return true;
        }
        return false;
    }

    private void stopLocationUpdates() {
        Log.d("Stopping location updates...");
        // The flag is cleared after unregistering so that the next requestLocationUpdates
        // registers again instead of returning early.
        mLocationManager.removeUpdates(this);
        mLocationScanningEnabled.set(false);
    }

    @Override
    public void areLocationServicesEnabled(LocationStatusListener listener, Activity activity) {
        // When isRegisterApp() is true the provider check is skipped and enabled is reported with
        // a false second flag; otherwise the second flag is true.
        if (mConfigProvider.isRegisterApp()) {
            listener.onStatus(true, false);
            return;
        }

        boolean isEnabled = !SystemLocationServicesUtils.getEnabledProviders(mLocationManager)
                .isEmpty();
        listener.onStatus(isEnabled, true);
    }

    @Override
    public void endLocationScanning() {
        // The stop is deferred by END_SCANNING_GRACE_PERIOD so that a quick follow-up request can
        // cancel it.
        mHandler.sendEmptyMessageDelayed(MSG_ID_STOP, END_SCANNING_GRACE_PERIOD);
    }

    @Override
    public void getLastKnownLocation(LocationAvailableListener listener) {
        // Answers synchronously with the refreshed cache, which may be null.
        listener.onLocationSuccess(fetchBestLastKnownLocation());
    }

    @Override
    public Location getLatestLocation() {
        return fetchBestLastKnownLocation();
    }

    @Override
    public boolean hasRecentLocation() {
        Log.v("hasRecentLocation() called");
        // True once any fix is cached, whatever its age.
        return mLatestLocation != null;
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.v(String.format("Location changed! %s", location));
        if (isBetterLocation(location, mLatestLocation)) {
            Log.v("-- and it's better than the previous one");
            mLatestLocation = location;
        }
        // once all providers are listened to, stop the updates
        if (++mLocationUpdateCount > SystemLocationServicesUtils.getEnabledProviders(mLocationManager).size()) {
            Log.d("Stopping location updates, as we have been listening for long enough");
            stopLocationUpdates();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.d("New provider available: " + provider);
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void requestLocationUpdates() {
        Log.v("requestLocationUpdates() called");

        // Any pending delayed stop is cancelled first, so endLocationScanning followed by this
        // call within three seconds leaves scanning running.
        mHandler.removeMessages(MSG_ID_STOP);

        // getAndSet checks and sets in one atomic step: only the caller that flips the flag from
        // false goes on, so providers are not registered twice for one scan.
        if (mLocationScanningEnabled.getAndSet(true)) {
            return;
        }
        if (!mLocationScanningEnabled.get()) {
            throw new IllegalStateException("Location scanning was not started");
        }

        Log.d("Starting location updates...");

        mLocationUpdateCount = 0;
        // If no provider is enabled, nothing is registered, and the flag stays set until a stop
        // message runs.
        final Set<String> enabledProviders = SystemLocationServicesUtils.getEnabledProviders(mLocationManager);
        for (String enabledProvider : enabledProviders) {
            Log.v(String.format("> provider: %s", enabledProvider));
            // A minimum distance of 0 limits updates only by the two-minute interval; with no
            // Looper argument, callbacks arrive on the calling thread's Looper.
            mLocationManager.requestLocationUpdates(enabledProvider, LOCATION_SCAN_INTERVAL, 0f,
                    this);
        }
    }

    @Override
    public void startLocationScanning(boolean isMandatory) {
        Log.v("startLocationScanning() called with: isMandatory = [" + isMandatory + "]");
        // A mandatory scan always requests updates; an optional one is skipped whenever any fix is
        // cached.
        if (isMandatory) {
            requestLocationUpdates();
        } else {
            if (hasRecentLocation()) {
                Log.d("No need to update location");
            } else {
                requestLocationUpdates();
            }
        }
    }

    public static class LocationManagerHandler extends Handler {
        /**
         * Held weakly so that a queued stop message does not keep the manager alive; once the
         * manager is collected, the message is dropped.
         */
        private WeakReference<AndroidLocationManager> mAndroidLocationManagerRef;

        public LocationManagerHandler(AndroidLocationManager androidLocationManager) {
            mAndroidLocationManagerRef = new WeakReference<>(androidLocationManager);
        }

        @Override
        public void handleMessage(Message msg) {
            AndroidLocationManager androidLocationManager = mAndroidLocationManagerRef.get();
            // Only MSG_ID_STOP is acted on; other message codes are ignored.
            if (androidLocationManager != null && msg.what == MSG_ID_STOP) {
                androidLocationManager.stopLocationUpdates();
            }
        }
    }
}
