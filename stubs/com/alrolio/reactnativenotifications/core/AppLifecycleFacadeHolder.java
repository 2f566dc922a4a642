// Stand-in for react-native-notifications (renamed com.alrolio.reactnativenotifications): holds the app lifecycle facade; the app counts as visible
// while one of its activities is resumed. An activity resumed with a notification's intent opens that notification.
package com.alrolio.reactnativenotifications.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class AppLifecycleFacadeHolder {
    private static final ActivityCounter sFacade = new ActivityCounter();
    private static Application sRegistered;

    public static AppLifecycleFacade get() {
        return sFacade;
    }

    /** Registers the facade's activity callbacks with the application (once); a new application has nothing resumed. */
    public static synchronized void register(Application application) {
        if (sRegistered != application) {
            sRegistered = application;
            sFacade.mResumed = 0;
            application.registerActivityLifecycleCallbacks(sFacade);
        }
    }

    private static final class ActivityCounter implements AppLifecycleFacade, Application.ActivityLifecycleCallbacks {
        private int mResumed;

        @Override public synchronized boolean isAppVisible() { return mResumed > 0; }
        @Override public void onActivityResumed(Activity activity) {
            synchronized (this) {
                mResumed++;
            }
            NotificationIntentAdapter.openFromIntent(activity, activity.getIntent());
        }
        @Override public synchronized void onActivityPaused(Activity activity) { mResumed--; }
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }
}
