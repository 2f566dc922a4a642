/*
 * launch() is shared with AppStartTest and finds the launcher activity through the PackageManager,
 * as the home screen would, rather than naming MainActivity. start() launches once and prints a
 * report on the started app: its activity and lifecycle state, and the React instance's modules,
 * view managers and loaded scripts. It asserts nothing, so it fails only when something throws.
 */
package com.alrolio;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import org.robolectric.RuntimeEnvironment;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start command (README, `mvn -B test -Pstart`): starts the app from its manifest, as the
 * launcher does, and prints what came up.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Launches the manifest's launcher activity in the running application and brings it to resumed. */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when there is no launcher activity, and the next
        // line then throws NullPointerException.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> activityClass =
                (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        // setup() drives the activity through create, start and resume and makes it visible, with
        // the launcher intent as its intent.
        return Robolectric.buildActivity(activityClass, launcher).setup();
    }

    @Test
    public void start() throws Exception {
        ActivityController<? extends Activity> controller = launch();
        Application app = RuntimeEnvironment.getApplication();
        ReactInstanceManager manager = ((ReactApplication) app).getReactNativeHost().getReactInstanceManager();
        ReactContext context = manager.getCurrentReactContext();
        CatalystInstance catalyst = context.getCatalystInstance();
        List<String> modules = new ArrayList<>();
        // Names come from each module's getName(), the names JS uses to look modules up.
        for (NativeModule module : catalyst.getNativeModules()) {
            modules.add(module.getName());
        }
        StringBuilder out = new StringBuilder("\n=== App started ===\n");
        out.append("application:     ").append(app.getClass().getName()).append('\n');
        // The cast assumes the launcher activity is a LifecycleOwner, which AndroidX activities
        // are.
        out.append("activity:        ").append(controller.get().getClass().getName()).append(" (")
                .append(((androidx.lifecycle.LifecycleOwner) controller.get()).getLifecycle().getCurrentState()).append(")\n");
        // Prints true when React's current activity is the launched instance itself, compared by
        // reference.
        out.append("current activity in React: ").append(context.getCurrentActivity() == controller.get()).append('\n');
        out.append("JS main module:  ").append(manager.getJSMainModuleName()).append(", engine ")
                .append(manager.getJavaScriptExecutorFactory()).append('\n');
        out.append("packages:        ").append(manager.getPackages().size()).append('\n');
        out.append("native modules (").append(modules.size()).append("): ").append(modules).append('\n');
        List<String> viewManagers = context.getNativeModule(UIManagerModule.class).getViewManagerNames();
        out.append("view managers (").append(viewManagers.size()).append("): ").append(viewManagers).append('\n');
        out.append("scripts loaded:  ").append(catalyst.getLoadedScripts()).append('\n');
        System.out.println(out);
    }
}
