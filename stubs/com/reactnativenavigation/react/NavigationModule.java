// Stand-in for react-native-navigation: the navigation module; setRoot gives the current activity's
// navigator its root layout.
package com.reactnativenavigation.react;

import android.app.Activity;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.reactnativenavigation.NavigationActivity;

public class NavigationModule extends ReactContextBaseJavaModule {
    public NavigationModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNNBridgeModule";
    }

    @ReactMethod
    public void setRoot(String commandId, ReadableMap layout, Promise promise) {
        UiThreadUtil.runOnUiThread(() -> {
            Activity activity = getCurrentActivity();
            if (!(activity instanceof NavigationActivity)) {
                promise.reject("setRoot", "No navigation activity");
                return;
            }
            ((NavigationActivity) activity).getNavigator().setRoot(layout);
            promise.resolve(commandId);
        });
    }
}
