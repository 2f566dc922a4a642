/*
 * Counts how often location settings are checked within a 30-second window and sends an analytics
 * event when the count gets too high. The first report opens a window by queueing a delayed
 * message on the main looper. Later reports during the window only increment the counter, and the
 * message's runnable compares the counter against the threshold when the window closes.
 */
package com.fenvevo.base.common.location;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.android.logging.Log;

import javax.inject.Inject;

/**
 * Subscribes to access attempts and keeps track of consecutive attempts to access.
 * If attempts are above a certain value, it reports a failure
 */
public class LocationServicesHealthTracker {

  private static final String EVENT_APP_MONITORING = "app_monitoring";
  private static final String PARAM_LOCATION_SERVICES_MALFUNCTION =
      "location_services_malfunction";
  /**
   * The threshold is compared against reports counted after the one that opened the window, so 31
   * calls within 30 s are needed to reach 30.
   */
  private static final int AVAILABILITY_CHECK_MALFUNCTION_THRESHOLD = 30;
  private static final int AVAILABILITY_CHECK_INVOCATIONS_COUNT_DURATION_MS = 30 * 1000;
  private static final int AVAILABILITY_CHECK_MESSAGE = 42;

  private final Analytics mAnalyticsTracker;
  private final Handler mAvailabilityCheckingInvocationsHandler =
      new Handler(Looper.getMainLooper());
  private int mAvailabilityInvocationsCounter = 0;
  /**
   * Runs on the main thread when the window ends; the counter is not reset here but when the next
   * window opens.
   */
  private final Runnable mAvailabilityCheckCounterCallback = new Runnable() {
    @Override
    public void run() {
      if (mAvailabilityInvocationsCounter >= AVAILABILITY_CHECK_MALFUNCTION_THRESHOLD) {
        Log.e("Availability check malfunction threshold reached "
            + "(actual invocations: " + mAvailabilityInvocationsCounter + ")"
            + ". Reporting failure");
        trackLocationServicesMalfunction("Availability check malfunction threshold reached");
      }
    }
  };

  @Inject
  public LocationServicesHealthTracker(Analytics analytics) {
    mAnalyticsTracker = analytics;
  }

  private void trackLocationServicesMalfunction(String value) {
    Bundle params = new Bundle();
    params.putString(PARAM_LOCATION_SERVICES_MALFUNCTION, value);
    mAnalyticsTracker.trackEvent(EVENT_APP_MONITORING, params);
  }

  public void reportCheckingLocationServices() {
    // The queued message marks an open window; hasMessages finds it by the what code set below.
    if (mAvailabilityCheckingInvocationsHandler.hasMessages(AVAILABILITY_CHECK_MESSAGE)) {
      mAvailabilityInvocationsCounter++;
    } else {
      mAvailabilityInvocationsCounter = 0;
      // For a message obtained with a callback, the handler runs that runnable instead of
      // handleMessage.
      Message msg = Message.obtain(mAvailabilityCheckingInvocationsHandler,
          mAvailabilityCheckCounterCallback);
      msg.what = AVAILABILITY_CHECK_MESSAGE;
      mAvailabilityCheckingInvocationsHandler.sendMessageDelayed(msg,
          AVAILABILITY_CHECK_INVOCATIONS_COUNT_DURATION_MS);
    }
  }
}
