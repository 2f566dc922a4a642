// Stand-in for the vendor's analytics kit (com.fenvevo.analyticskit), which no registry serves.
package com.fenvevo.analyticskit;

import android.os.Bundle;

public interface AnalyticsEventTracker {
    void trackEvent(String eventName, Bundle params);
}
