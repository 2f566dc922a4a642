// Stand-in for react-native-notifications (renamed com.alrolio.reactnativenotifications): a received push notification.
package com.alrolio.reactnativenotifications.core.notification;

public interface IPushNotification {
    void onReceived();

    void onOpened();

    int onPostRequest(Integer notificationId);
}
