// Stand-in for react-native-navigation: the navigator; it counts as rendered once JavaScript has set
// its root layout.
package com.reactnativenavigation.viewcontrollers.navigator;

import android.app.Activity;
import com.facebook.react.bridge.ReadableMap;

public class Navigator {
    private final Activity mActivity;
    private ReadableMap mRoot;

    public Navigator(Activity activity) {
        mActivity = activity;
    }

    public void setRoot(ReadableMap layout) {
        // Only stores the map; the real navigator builds and shows the views.
        mRoot = layout;
    }

    public ReadableMap getRoot() {
        return mRoot;
    }

    public boolean isRendered() {
        return mRoot != null;
    }
}
