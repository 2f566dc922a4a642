/*
 * Starts the app through StartApp's private static launch method. It then takes the current React
 * context and its catalyst instance from the application's React host, so tests can call native
 * modules by name. Instances are made only through start, and the constructor sets the three
 * fields once in this order, because the context is fetched only after launch has run.
 */
package com.alrolio.modules;

import android.app.Activity;
import com.alrolio.StartApp;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactContext;
import java.lang.reflect.Method;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app from its manifest and reaches its native modules as JavaScript does. */
final class RunningApp {
    final ActivityController<? extends Activity> controller;
    final ReactContext context;
    final CatalystInstance catalyst;

    private RunningApp() throws Exception {
        controller = launch();
        context = ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext();
        catalyst = context.getCatalystInstance();
    }

    static RunningApp start() throws Exception {
        return new RunningApp();
    }

    private static ActivityController<? extends Activity> launch() throws Exception {
        // launch is private, so it is reached by reflection; invoke(null) works because it is
        // static, and its result is cast unchecked to an activity controller.
        Method launch = StartApp.class.getDeclaredMethod("launch");
        launch.setAccessible(true);
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> controller = (ActivityController<? extends Activity>) launch.invoke(null);
        return controller;
    }

    Activity activity() {
        return controller.get();
    }

    /** Calls a @ReactMethod with a Promise as the last argument and returns the promise. */
    PromiseImpl callWithPromise(String module, String method, Object... args) {
        PromiseImpl promise = new PromiseImpl();
        // copyOf pads the arguments with one trailing null slot, which the promise then fills;
        // e.g. ("a") becomes ("a", promise).
        Object[] all = java.util.Arrays.copyOf(args, args.length + 1);
        all[args.length] = promise;
        catalyst.callNativeMethod(module, method, all);
        return promise;
    }
}
