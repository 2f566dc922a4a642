// Stand-in for react-native-notifications (renamed com.alrolio.reactnativenotifications): the notifications drawer.
package com.alrolio.reactnativenotifications.core.notificationdrawer;

public interface IPushNotificationsDrawer {
}
