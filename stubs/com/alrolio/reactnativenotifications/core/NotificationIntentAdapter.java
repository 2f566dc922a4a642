// Stand-in for react-native-notifications (renamed com.alrolio.reactnativenotifications): hands the notification an
// intent was opened with (its "pushNotification" bundle extra) to the push notification made for it.
package com.alrolio.reactnativenotifications.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.alrolio.reactnativenotifications.core.notification.PushNotification;

public class NotificationIntentAdapter {
    public static final String PUSH_NOTIFICATION_EXTRA_NAME = "pushNotification";

    /** Opens the intent's notification, once: the extra is taken off the intent. */
    public static boolean openFromIntent(Context context, Intent intent) {
        Bundle data = intent == null ? null : intent.getBundleExtra(PUSH_NOTIFICATION_EXTRA_NAME);
        if (data == null) {
            return false;
        }
        intent.removeExtra(PUSH_NOTIFICATION_EXTRA_NAME);
        PushNotification.get(context, data).onOpened();
        return true;
    }
}
