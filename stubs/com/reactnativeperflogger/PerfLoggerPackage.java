// Stand-in for react-native-performance-logger's React package: holds the app's logger; no modules or views.
package com.reactnativeperflogger;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import java.util.ArrayList;
import java.util.List;

public class PerfLoggerPackage implements ReactPackage {
    private final RNPerfLogger mLogger;

    public PerfLoggerPackage(RNPerfLogger logger) {
        mLogger = logger;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }

    @Override
    @SuppressWarnings("rawtypes")
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }
}
