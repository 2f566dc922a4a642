// PLACEHOLDER, not a stand-in: lets EngineRN.getPackages compile and run before issue 8 (media manager): registers the upload and viewfinder view managers.
// It registers nothing. Delete this file when the real class joins the build (a duplicate class error
// says so).
package wix.com.mediamanager.react_module;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import java.util.ArrayList;
import java.util.List;

public class RNMediaManagerPackage implements ReactPackage {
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
