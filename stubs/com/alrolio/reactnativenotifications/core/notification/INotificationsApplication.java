// Stand-in for react-native-notifications (renamed com.alrolio.reactnativenotifications): an Application that makes its own push notifications.
package com.alrolio.reactnativenotifications.core.notification;

import android.content.Context;
import android.os.Bundle;
import com.alrolio.reactnativenotifications.core.AppLaunchHelper;
import com.alrolio.reactnativenotifications.core.AppLifecycleFacade;

public interface INotificationsApplication {
    IPushNotification getPushNotification(Context context, Bundle bundle, AppLifecycleFacade defaultFacade,
            AppLaunchHelper defaultAppLaunchHelper);
}
