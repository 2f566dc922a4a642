// Stand-in for react-native-orientation-locker's activity lifecycle tracker: counts resumed activities.
package org.wonday.orientation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class OrientationActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    private static OrientationActivityLifecycle sInstance;
    private int mActiveCount;

    public static synchronized OrientationActivityLifecycle getInstance() {
        if (sInstance == null) {
            sInstance = new OrientationActivityLifecycle();
        }
        return sInstance;
    }

    public synchronized boolean isAppActive() {
        return mActiveCount > 0;
    }

    @Override public synchronized void onActivityResumed(Activity activity) { mActiveCount++; }
    @Override public synchronized void onActivityPaused(Activity activity) { mActiveCount--; }
    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
    @Override public void onActivityStarted(Activity activity) { }
    @Override public void onActivityStopped(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    @Override public void onActivityDestroyed(Activity activity) { }
}
