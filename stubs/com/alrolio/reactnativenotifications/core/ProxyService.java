// Stand-in for react-native-notifications (renamed com.alrolio.reactnativenotifications): the service a notification
// click starts below Android 12; it opens the notification and brings the app up.
package com.alrolio.reactnativenotifications.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ProxyService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (NotificationIntentAdapter.openFromIntent(this, intent)) {
            Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (launch != null) {
                startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
