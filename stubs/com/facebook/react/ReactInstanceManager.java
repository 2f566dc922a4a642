// Stand-in for React Native (com.facebook.react): the instance manager. There is no JavaScript engine: creating the
// context creates the native modules and view managers of every package, then tells the listeners.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactInstanceManager {
    private final Application mApplication;
    private final List<ReactPackage> mPackages;
    private final String mJSMainModuleName;
    private final JavaScriptExecutorFactory mExecutorFactory;
    private final boolean mUseDeveloperSupport;
    private final List<ReactInstanceEventListener> mListeners = new CopyOnWriteArrayList<>();
    private volatile ReactContext mCurrentReactContext;
    private boolean mStartedCreatingContext;
    private Activity mCurrentActivity;

    public ReactInstanceManager(Application application, List<ReactPackage> packages, String jsMainModuleName,
            JavaScriptExecutorFactory executorFactory, boolean useDeveloperSupport) {
        mApplication = application;
        mPackages = new ArrayList<>(packages);
        mJSMainModuleName = jsMainModuleName;
        mExecutorFactory = executorFactory;
        mUseDeveloperSupport = useDeveloperSupport;
    }

    public ReactContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    public List<ReactPackage> getPackages() {
        return mPackages;
    }

    public String getJSMainModuleName() {
        return mJSMainModuleName;
    }

    public JavaScriptExecutorFactory getJavaScriptExecutorFactory() {
        return mExecutorFactory;
    }

    public boolean getDevSupportEnabled() {
        return mUseDeveloperSupport;
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        mListeners.add(listener);
    }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        mListeners.remove(listener);
    }

    public synchronized boolean hasStartedCreatingInitialContext() {
        return mStartedCreatingContext;
    }

    /** Builds the context on the calling thread (the real one uses a background thread). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void createReactContextInBackground() {
        synchronized (this) {
            // A second call returns quietly here, whereas React Native asserts and throws,
            // pointing to recreateReactContextInBackground.
            if (mStartedCreatingContext) {
                return;
            }
            mStartedCreatingContext = true;
        }
        ReactApplicationContext context = new ReactApplicationContext(mApplication);
        CatalystInstance catalystInstance = new CatalystInstance(context);
        List<ViewManager> viewManagers = new ArrayList<>();
        for (ReactPackage reactPackage : mPackages) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                catalystInstance.registerNativeModule(module);
            }
            viewManagers.addAll(reactPackage.createViewManagers(context));
        }
        // UIManagerModule is the only module added beyond the packages' own; React Native also
        // adds its core modules package.
        catalystInstance.registerNativeModule(new UIManagerModule(context, viewManagers));
        context.initializeWithInstance(catalystInstance);
        mCurrentReactContext = context;
        if (mCurrentActivity != null) {
            context.onHostResume(mCurrentActivity);
        }
        for (ReactInstanceEventListener listener : mListeners) {
            listener.onReactContextInitialized(context);
        }
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = activity;
        ReactContext context = mCurrentReactContext;
        if (context != null) {
            context.onHostResume(activity);
        }
    }

    public void onHostPause(Activity activity) {
        ReactContext context = mCurrentReactContext;
        // A pause from an activity other than the current one is ignored here, whereas React
        // Native asserts and throws.
        if (context != null && activity == mCurrentActivity) {
            context.onHostPause();
        }
    }

    public void onHostDestroy(Activity activity) {
        if (activity != mCurrentActivity) {
            return;
        }
        mCurrentActivity = null;
        ReactContext context = mCurrentReactContext;
        if (context != null) {
            context.onHostDestroy();
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ReactContext context = mCurrentReactContext;
        if (context != null) {
            context.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        ReactContext context = mCurrentReactContext;
        if (context != null) {
            // React Native also emits the intent's URI to JavaScript for view intents before this;
            // that event is not sent here.
            context.onNewIntent(mCurrentActivity, intent);
        }
    }
}
