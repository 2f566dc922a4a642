// Stand-in for react-native-notifications (renamed com.alrolio.reactnativenotifications): helper that launches the app from a notification.
package com.alrolio.reactnativenotifications.core;

public class AppLaunchHelper {
}
