// Stand-in for react-native-navigation: the package of the navigation module.
package com.reactnativenavigation.react;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NavigationPackage implements ReactPackage {
    private final ReactNativeHost mHost;

    public NavigationPackage(ReactNativeHost host) {
        mHost = host;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // The module gets only the context, and the host kept in mHost is never passed on, whereas
        // react-native-navigation's module also receives the host's instance manager.
        return Collections.singletonList(new NavigationModule(reactContext));
    }

    @Override
    @SuppressWarnings("rawtypes")
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }
}
