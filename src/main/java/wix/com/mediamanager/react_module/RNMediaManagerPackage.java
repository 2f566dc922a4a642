/*
 * React Native asks the package for its modules and view managers when it builds a React instance,
 * and each call here makes new instances.
 */
package wix.com.mediamanager.react_module;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import wix.com.mediamanager.newupload.RNUploadItemViewManager;
import wix.com.mediamanager.newupload.RNViewfinderViewManager;

/**
 * Registers the media manager's module ("RNMediaManager", which opens the camera) and views: the
 * upload item ("UploadItemViewV2") and the camera viewfinder ("RNViewfinderView").
 */
public class RNMediaManagerPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // singletonList returns an immutable list holding the one module.
        return Collections.<NativeModule>singletonList(new RNMediaManagerModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // asList returns a fixed-size list in this order; the explicit type argument widens the
        // element type to ViewManager.
        return Arrays.<ViewManager>asList(new RNUploadItemViewManager(), new RNViewfinderViewManager());
    }
}
