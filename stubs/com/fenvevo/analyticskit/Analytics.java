// Stand-in for the vendor's analytics kit (com.fenvevo.analyticskit), an outside analytics
// service: instead of sending an event it writes the event name and its parameters to logcat.
package com.fenvevo.analyticskit;

import android.os.Bundle;

import java.util.TreeMap;

public class Analytics implements AnalyticsEventTracker {
    static final String TAG = "Analytics";

    @Override
    public void trackEvent(String eventName, Bundle params) {
        TreeMap<String, Object> values = new TreeMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                values.put(key, params.get(key));
            }
        }
        android.util.Log.i(TAG, eventName + " " + values);
    }
}
