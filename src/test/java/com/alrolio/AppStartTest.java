/*
 * Robolectric tests that start the app through StartApp.launch, as the launcher would, and inspect
 * the React side through the host's current ReactContext and its CatalystInstance. They check
 * which native modules and view managers exist, which scripts loaded and in what order, which JS
 * calls were made, and how native methods resolve. Each test gets a fresh application, so anything
 * set before launch, such as manifest metadata or files in filesDir, is read by that start.
 */
package com.alrolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import androidx.lifecycle.Lifecycle;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsFromItsManifestWithTheReactHost() throws Exception {
        ActivityController<?> controller = StartApp.launch();
        WixApplication app = (WixApplication) RuntimeEnvironment.getApplication();

        // The launcher intent is resolved from the manifest, so this checks that the launcher
        // activity is MainActivity and that setup() brought it to RESUMED.
        assertTrue(controller.get() instanceof MainActivity);
        assertEquals(Lifecycle.State.RESUMED, ((MainActivity) controller.get()).getLifecycle().getCurrentState());

        ReactContext context = ((ReactApplication) app).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        assertNotNull(context);
        // The React instance must already track this activity as current once setup returns.
        assertSame(controller.get(), context.getCurrentActivity());
        CatalystInstance catalyst = context.getCatalystInstance();
        // modules of EngineRN's own packages and the view managers they register
        for (String name : new String[] {"AppInfo", "WixRTLModule", "BrandedApps", "BelmeRia", "Utilities",
                "RNDeviceData", "HeadlessWebView", "InterfaceStyle", "RNNBridgeModule"}) {
            // The module name is the failure message, so a missing module is named in the report.
            assertNotNull(name, catalyst.getNativeModule(name));
        }
        assertTrue(context.getNativeModule(UIManagerModule.class).getViewManagerNames().contains("RNSocial"));

        // onReactContextInitialized ran MultiBundleLoader: the polyfill bundle first, then the module bundle
        List<String> scripts = catalyst.getLoadedScripts();
        // List equality compares position by position, so the load order is part of the check.
        assertEquals(List.of("assets://bundles/polyfill.bundle.js", "assets://bundles/app.bundle.js"), scripts);

        // the gateway WixApplication made answers AppInfo's activitiesExist while MainActivity lives
        PromiseImpl promise = new PromiseImpl();
        // getValue is read right after the call, so this expects the method to settle the promise
        // synchronously.
        catalyst.callNativeMethod("AppInfo", "activitiesExist", promise);
        assertEquals(Boolean.TRUE, promise.getValue());
    }

    @Test
    public void withTheSplashScreenApiOnTheAppStartsTheSame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The metadata is set on the package info before launch, so the app reads the flag when it
        // starts.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putInt("com.alrolio.usesplashscreenapi", 1);

        MainActivity activity = (MainActivity) StartApp.launch().get();

        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        ReactContext context = ((ReactApplication) app).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        assertSame(activity, context.getCurrentActivity());
        // the system splash stands in for the fallback layout
        assertEquals(0, ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void aRotationKeepsTheActivityAndBroadcastsTheNewConfiguration() throws Exception {
        ActivityController<?> controller = StartApp.launch();
        MainActivity activity = (MainActivity) controller.get();

        RuntimeEnvironment.setQualifiers("+land");
        // The qualifiers change the resource configuration, and configurationChange hands that
        // configuration to the running activity.
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());

        // Robolectric recreates the activity unless it handles the change itself, so assertSame
        // checks that the same instance kept running.
        assertSame(activity, controller.get());
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        List<Intent> sent = new java.util.ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("onConfigurationChanged".equals(intent.getAction())) sent.add(intent);
        }
        // Only broadcasts with the action onConfigurationChanged count, and exactly one is
        // expected for one rotation.
        assertEquals(1, sent.size());
        assertEquals(Configuration.ORIENTATION_LANDSCAPE,
                sent.get(0).getParcelableExtra("newConfig", Configuration.class).orientation);
    }

    @Test
    public void aDownloadedBundleReplacesTheAssetOfTheSameName() throws Exception {
        File bundles = new File(RuntimeEnvironment.getApplication().getFilesDir(), "bundles");
        bundles.mkdirs();
        File downloaded = new File(bundles, "app.bundle.js");
        // Written before launch, in filesDir/bundles, under the same name as the bundled asset.
        Files.writeString(downloaded.toPath(), "__r(1);");

        StartApp.launch();

        ReactContext context = ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext();
        // Only the app bundle is replaced, and it is given by file path; the polyfill still loads
        // from assets, and loads first.
        assertEquals(List.of("assets://bundles/polyfill.bundle.js", downloaded.getPath()),
                context.getCatalystInstance().getLoadedScripts());
    }

    @Test
    public void openedFromNotificationSettingsTheActivityNavigatesThere() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory("android.intent.category.NOTIFICATION_PREFERENCES")
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        // String.valueOf turns a null data Uri into "null", so a failure shows that value instead
        // of throwing.
        assertEquals("notification-settings", String.valueOf(activity.getIntent().getData()));
        // other modules may emit too (shared storage's onReady comes from a background import)
        List<String> calls = new java.util.ArrayList<>();
        for (CatalystInstance.JSCall call : ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext().getCatalystInstance().getJSCalls()) {
            calls.add(call.toString());
        }
        // calls.toString() as the message lists every JS call when the expected emit is missing.
        assertTrue(calls.toString(), calls.contains("RCTDeviceEventEmitter.emit[navigateTo, notification-settings]"));
    }
}
