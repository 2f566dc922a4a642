/*
 * Registers this library with React Native: one RNChimeModule and three view managers. Each of
 * these methods builds new instances on every call.
 */
package com.alrolio.chime;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RNChimePackage implements ReactPackage {
    @NotNull
    @Override
    public List<NativeModule> createNativeModules(@NotNull ReactApplicationContext reactContext) {
        return Collections.singletonList(new RNChimeModule(reactContext));
    }

    @NotNull
    @Override
    public List<ViewManager> createViewManagers(@NotNull ReactApplicationContext reactContext) {
        // The two renderer managers shown here take the same context and use it to reach
        // RNChimeModule when binding video.
        return Arrays.<ViewManager>asList(
                new RNChimeVideoRendererViewManager(reactContext),
                new RNChimeOverlayVideoRendererViewManager(reactContext),
                new RNChimeCameraPreviewViewManager(reactContext)
        );
    }
}
