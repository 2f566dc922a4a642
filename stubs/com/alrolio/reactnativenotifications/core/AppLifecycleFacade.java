// Stand-in for react-native-notifications (renamed com.alrolio.reactnativenotifications): tells whether the app is visible.
package com.alrolio.reactnativenotifications.core;

public interface AppLifecycleFacade {
    boolean isAppVisible();
}
