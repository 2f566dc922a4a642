// Stand-in for react-native-notifications (renamed com.alrolio.reactnativenotifications): an Application that makes its own notifications drawer.
package com.alrolio.reactnativenotifications.core.notificationdrawer;

import android.content.Context;
import com.alrolio.reactnativenotifications.core.AppLaunchHelper;

public interface INotificationsDrawerApplication {
    IPushNotificationsDrawer getPushNotificationsDrawer(Context context, AppLaunchHelper defaultAppLaunchHelper);
}
