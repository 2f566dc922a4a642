// Stand-in for react-native-notifications (renamed com.alrolio.reactnativenotifications): an Application told of new FCM tokens.
package com.alrolio.reactnativenotifications.fcm;

public interface IFcmTokenListenerApplication {
    void onNewFCMToken(String token);
}
