/*
 * Provides device location through Google Play services' fused location provider. Updates are
 * one-shot: requestLocationUpdates registers the shared callback with a low-power, two-minute
 * request, and the first non-null result is cached in mLatestLocation and unregisters the
 * callback. areLocationServicesEnabled checks the same request against the device settings and
 * reports each check to LocationServicesHealthTracker. On failure it may launch the system
 * resolution dialog through the caller's activity. mIsUpdating ties requests and stops together,
 * and mHasTriedResolvingLocationServicesFailure carries state between successive settings checks.
 */
package com.fenvevo.base.common.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.IntentSender;
import android.location.Location;
import android.os.Build;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.Task;
import com.fenvevo.android.logging.Log;

import javax.inject.Inject;

@SuppressLint("MissingPermission")
public class GoogleLocationServicesManager implements LocationManager {

  /**
   * Two minutes in milliseconds, the requested update interval.
   */
  private static final long LOCATION_SCAN_INTERVAL = 2 * 60 * 1000;

  private SettingsClient mSettingsClient;
  private FusedLocationProviderClient mFusedLocationProviderClient;
  private android.location.LocationManager mSystemLocationManager;
  private LocationServicesHealthTracker mLocationServicesHealthTracker;
  private LocationCallback mLocationCallback;
  private Location mLatestLocation;
  /**
   * True between registering the callback and removing it; makes repeated requests and stops
   * no-ops.
   */
  private boolean mIsUpdating;
  /**
   * Set when a resolution dialog is launched, read by shouldSkipShowingDialog on the next failure,
   * and cleared when that skip happens.
   */
  private boolean mHasTriedResolvingLocationServicesFailure;

  @Inject
  public GoogleLocationServicesManager(SettingsClient settingsClient,
      FusedLocationProviderClient fusedLocationProviderClient,
      android.location.LocationManager systemLocationManager,
      LocationServicesHealthTracker locationServicesHealthTracker) {
    mSettingsClient = settingsClient;
    mFusedLocationProviderClient = fusedLocationProviderClient;
    mSystemLocationManager = systemLocationManager;
    mLocationServicesHealthTracker = locationServicesHealthTracker;
    setLocationCallback();
  }

  /**
   * The same low-power request serves the settings check and the updates, so the check covers
   * exactly what will be requested.
   */
  private LocationRequest buildRequest() {
    LocationRequest locationRequest = new LocationRequest();
    locationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
    locationRequest.setInterval(LOCATION_SCAN_INTERVAL);
    return locationRequest;
  }

  private void setLocationCallback() {
    mLocationCallback = new LocationCallback() {
      @Override
      public void onLocationResult(LocationResult locationResult) {
        // The first non-null result ends the update session, so each requestLocationUpdates yields
        // at most one cached fix.
        if (locationResult != null) {
          mLatestLocation = locationResult.getLastLocation();
          Log.v("onLocationResult() = " + mLatestLocation);
          stopLocationUpdates();
        }
      }
    };
  }

  private void stopLocationUpdates() {
    // The guard keeps removeLocationUpdates from being called when nothing is registered.
    if (mIsUpdating) {
      Log.v("stopLocationUpdates()");
      mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
      mIsUpdating = false;
    }
  }

  private Location updateLatestLocation() {
    Task<LocationAvailability> locationAvailabilityTask =
        mFusedLocationProviderClient.getLocationAvailability();
    // Tasks are read without waiting: if the availability task has not completed, or the
    // last-location task has not yet succeeded, the cached value is returned unchanged, possibly
    // null.
    if (locationAvailabilityTask.isComplete()) {
      if (locationAvailabilityTask.getResult().isLocationAvailable()) {
        Task<Location> task = mFusedLocationProviderClient.getLastLocation();
        if (task.isSuccessful()) {
          mLatestLocation = task.getResult();
        }
      }
    }
    return mLatestLocation;
  }

  @Override
  public void areLocationServicesEnabled(final LocationStatusListener listener,
      final Activity activity) {
    Log.d("Checking if Google location services are enabled");
    // Counted before the request is sent, so every call reaches the tracker even if the task never
    // completes.
    mLocationServicesHealthTracker.reportCheckingLocationServices();

    LocationSettingsRequest.Builder builder =
        new LocationSettingsRequest.Builder().addLocationRequest(buildRequest());
    LocationSettingsRequest locationSettingsRequest = builder.build();

    Task<LocationSettingsResponse> task =
        mSettingsClient.checkLocationSettings(locationSettingsRequest);
    Log.d("Preparing location settings task");
    task.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
      @Override
      public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
        Log.d("Google location settings returned successfully");
        boolean locationEnabled =
            locationSettingsResponse.getLocationSettingsStates().isLocationUsable();
        // Success reports with a false second flag; the first flag is whether the settings make
        // location usable.
        listener.onStatus(locationEnabled, false);
      }
    });

    task.addOnFailureListener(new OnFailureListener() {
      @Override
      public void onFailure(@NonNull Exception e) {
        Log.v("onFailure() " + e.getMessage());

        // A resolution dialog needs both an activity and a ResolvableApiException; any other
        // failure goes straight to showCustomDialog.
        if (activity != null && e instanceof ResolvableApiException) {
          if (shouldSkipShowingDialog()) {
            Log.d("Location permissions are granted and services are enabled. Continuing regardless Google Location Services failures");
            mHasTriedResolvingLocationServicesFailure = false;
            listener.onStatus(true, false);
            return;
          }
          try {
            Log.v("show dialog");
            // The flag is set before the launch so that the next failing check can take the skip
            // path.
            mHasTriedResolvingLocationServicesFailure = true;
            ResolvableApiException resolvable = (ResolvableApiException) e;
            resolvable.startResolutionForResult(activity,
                AndroidLocationManager.LOCATION_RESOLUTION_REQUEST_CODE);
          } catch (IntentSender.SendIntentException e2) {
            Log.e("Could not show dialog " + e2.getMessage());
            showCustomDialog(listener);
            return;
          } catch (Throwable t) {
            listener.onStatus(false, false);
            throw t;
          }
          // Disabled is reported as soon as the dialog is launched; the dialog's outcome goes to
          // the activity under LOCATION_RESOLUTION_REQUEST_CODE, not to this listener.
          listener.onStatus(false, false);
          return;
        }
        Log.v("Show custom dialog");
        showCustomDialog(listener);
      }
    });
  }

  private boolean shouldSkipShowingDialog() {
    // Example: a second failing check on Android 10 (API 29), after a dialog was already shown and
    // with at least one platform provider enabled, skips the dialog and reports enabled; on other
    // versions the dialog is shown again.
    return mHasTriedResolvingLocationServicesFailure
        && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
        && !SystemLocationServicesUtils.getEnabledProviders(mSystemLocationManager).isEmpty();
  }

  private void showCustomDialog(LocationStatusListener listener) {
    // Reports disabled with the second flag true; AndroidLocationManager also passes true as the
    // second flag whenever it runs its provider check.
    listener.onStatus(false, true);
  }

  @Override
  public void endLocationScanning() {
    Log.v("endLocationScanning()");
    stopLocationUpdates();
  }

  @Override
  public void getLastKnownLocation(final LocationAvailableListener listener) {
    // Asks for a fresh high-accuracy fix. The token never reports cancellation, so the request
    // runs until the service completes or fails it; success passes the result straight through and
    // failure passes only the exception message.
    mFusedLocationProviderClient.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, new CancellationToken() {
      @Override
      public boolean isCancellationRequested() {
        return false;
      }

      @NonNull @Override
      public CancellationToken onCanceledRequested(
          @NonNull OnTokenCanceledListener onTokenCanceledListener) {
        // Hands back a new, unrelated token and does not keep the listener, so cancellation
        // callbacks are not delivered through it.
        return new CancellationTokenSource().getToken();
      }
    })
        .addOnSuccessListener(listener::onLocationSuccess)
        .addOnFailureListener(e -> listener.onLocationFailure(e.getMessage()));
  }

  @Override
  public Location getLatestLocation() {
    Log.v("getLatestLocation() called with mLatestLocation = " + mLatestLocation);
    // The service is queried only while nothing is cached; once a fix is stored, it is returned as
    // is, whatever its age.
    if (mLatestLocation == null) {
      return updateLatestLocation();
    } else {
      return mLatestLocation;
    }
  }

  public LocationCallback getLocationCallback() {
    // Exposes the shared callback instance that requestLocationUpdates registers and
    // stopLocationUpdates removes.
    return mLocationCallback;
  }

  @Override
  public boolean hasRecentLocation() {
    Log.v("hasRecentLocation() called");
    // True once any fix is cached, whatever its age.
    return mLatestLocation != null;
  }

  @Override
  public void requestLocationUpdates() {
    if (mIsUpdating) {
      Log.v("Already receiving location updates");
      return;
    }

    Log.v("requestLocationUpdates()");
    // Set before registering, so a second call made before any result arrives returns early.
    mIsUpdating = true;
    LocationRequest locationRequest = buildRequest();
    mFusedLocationProviderClient.requestLocationUpdates(locationRequest, mLocationCallback, null);
  }

  @Override
  public void startLocationScanning(boolean isMandatory) {
    Log.v("startLocationScanning() called with: isMandatory = [" + isMandatory + "]");
    // Mandatory scans always request updates; optional ones are skipped whenever a fix is cached.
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
}
