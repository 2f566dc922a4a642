// Stand-in for react-native-navigation: joins the navigation activity to the React instance manager: the
// first activity starts the React context and the activity's lifecycle is passed on.
package com.reactnativenavigation.react;

import android.content.Intent;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.reactnativenavigation.NavigationActivity;

public class ReactGateway {
    private final ReactNativeHost mHost;

    public ReactGateway(ReactNativeHost host) {
        mHost = host;
    }

    public ReactNativeHost getReactNativeHost() {
        return mHost;
    }

    public void onActivityCreated(NavigationActivity activity) {
        ReactInstanceManager manager = mHost.getReactInstanceManager();
        if (!manager.hasStartedCreatingInitialContext()) {
            manager.createReactContextInBackground();
        }
    }

    public void onActivityResumed(NavigationActivity activity) {
        mHost.getReactInstanceManager().onHostResume(activity);
    }

    public void onActivityPaused(NavigationActivity activity) {
        mHost.getReactInstanceManager().onHostPause(activity);
    }

    public void onActivityDestroyed(NavigationActivity activity) {
        mHost.getReactInstanceManager().onHostDestroy(activity);
    }

    public void onNewIntent(Intent intent) {
        mHost.getReactInstanceManager().onNewIntent(intent);
    }

    public void onActivityResult(NavigationActivity activity, int requestCode, int resultCode, Intent data) {
        mHost.getReactInstanceManager().onActivityResult(activity, requestCode, resultCode, data);
    }
}
