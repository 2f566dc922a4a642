// Stand-in for React Native (com.facebook.react): the host that builds the ReactInstanceManager from the app's settings
// on first use.
package com.facebook.react;

import android.app.Application;
import com.facebook.react.bridge.JavaScriptExecutorFactory;
import java.util.List;

public abstract class ReactNativeHost {
    private final Application mApplication;
    private ReactInstanceManager mReactInstanceManager;

    protected ReactNativeHost(Application application) {
        mApplication = application;
    }

    public synchronized ReactInstanceManager getReactInstanceManager() {
        if (mReactInstanceManager == null) {
            // Builds the manager in place, whereas React Native's host goes through an overridable
            // createReactInstanceManager, which this stub does not have.
            mReactInstanceManager = new ReactInstanceManager(mApplication, getPackages(), getJSMainModuleName(),
                    getJavaScriptExecutorFactory(), getUseDeveloperSupport());
        }
        return mReactInstanceManager;
    }

    public synchronized boolean hasInstance() {
        return mReactInstanceManager != null;
    }

    protected final Application getApplication() {
        return mApplication;
    }

    protected abstract List<ReactPackage> getPackages();

    protected String getJSMainModuleName() {
        return "index.android";
    }

    public abstract boolean getUseDeveloperSupport();

    protected JavaScriptExecutorFactory getJavaScriptExecutorFactory() {
        return null;
    }
}
