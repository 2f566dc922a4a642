// Stand-in for react-native-notifications (renamed com.alrolio.reactnativenotifications): its React package; it joins the app
// lifecycle facade to the application (its module is not run here).
package com.alrolio.reactnativenotifications;

import android.app.Application;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import java.util.ArrayList;
import java.util.List;

public class RNNotificationsPackage implements ReactPackage {
    private final Application mApplication;

    public RNNotificationsPackage(Application application) {
        mApplication = application;
        com.alrolio.reactnativenotifications.core.AppLifecycleFacadeHolder.register(application);
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Returns no modules, unlike react-native-notifications, whose package registers its
        // notifications module.
        return new ArrayList<>();
    }

    @Override
    @SuppressWarnings("rawtypes")
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }
}
