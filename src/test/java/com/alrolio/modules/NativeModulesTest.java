/*
 * Calls the app shell's smaller native modules through a running app, the way JavaScript does, and
 * checks their effects on Android: started intents, stored values read back as constants, and
 * night mode and RTL flags. Between calls, the tests change the state the modules read, such as
 * the activity's intent extras, the shadow network list or the activity lifecycle. Work that a
 * module posts to the main thread runs only after the main looper is idled. AppCompat's static
 * list of activity delegates is trimmed before the night-mode test, because changing the mode acts
 * on every delegate still listed.
 */
package com.alrolio.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.i18nmanager.I18nUtil;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The app shell's native modules, called through the running React context as JavaScript calls them. */
@RunWith(RobolectricTestRunner.class)
public class NativeModulesTest {
    /**
     * The Robolectric application of the current test. Intents started from it and system settings
     * are read through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads a module's exported constants. They reflect the state at the time of the call, so a
     * test can change that state and read again.
     */
    private Map<String, Object> constants(RunningApp running, String module) {
        NativeModule nativeModule = running.catalyst.getNativeModule(module);
        return ((ReactContextBaseJavaModule) nativeModule).getConstants();
    }

    @Test
    public void activitiesExistFollowsTheLiveActivities() throws Exception {
        RunningApp running = RunningApp.start();
        assertEquals(Boolean.TRUE, running.callWithPromise("AppInfo", "activitiesExist").getValue());

        // Destroying the only activity turns the answer to false.
        running.controller.pause().stop().destroy();

        assertEquals(Boolean.FALSE, running.callWithPromise("AppInfo", "activitiesExist").getValue());
    }

    @Test
    public void openAppSettingsStartsTheAppsDetailsScreen() throws Exception {
        RunningApp running = RunningApp.start();

        running.catalyst.callNativeMethod("AppSettingsUtils", "openAppSettings");

        // The settings screen is started from the application context, so it is read from the
        // application's shadow and must carry FLAG_ACTIVITY_NEW_TASK.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals("package:" + app.getPackageName(), started.getDataString());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void brandedMsidComesFromLaunchArgsThenTheOverrideThenResources() throws Exception {
        RunningApp running = RunningApp.start();

        // Trace of the precedence: the stored override shows as msid first. Then a launchArgs
        // extra on the activity's intent wins over it. Once both are gone, only the resource
        // lookups remain.
        PromiseImpl stored = running.callWithPromise("BrandedApps", "overrideMetaSiteId", "msid-stored");
        assertTrue(stored.isResolved());
        assertEquals("msid-stored", constants(running, "BrandedApps").get("msid"));

        Bundle launchArgs = new Bundle();
        launchArgs.putString("metaSiteOverride", "msid-launch");
        running.activity().getIntent().putExtra("launchArgs", launchArgs);
        assertEquals("msid-launch", constants(running, "BrandedApps").get("msid"));

        running.activity().getIntent().removeExtra("launchArgs");
        // The cast makes the varargs call pass one null argument rather than a null array, which
        // clears the stored override.
        running.callWithPromise("BrandedApps", "overrideMetaSiteId", (Object) null);
        // the app has no "metaSiteId" / "brandedGoogleClientId" strings: the lookups give their empty default
        Map<String, Object> constants = constants(running, "BrandedApps");
        assertEquals("", constants.get("msid"));
        assertEquals("", constants.get("googleClientId"));
    }

    @Test
    public void cellularDataFollowsTheMobileNetwork() throws Exception {
        RunningApp running = RunningApp.start();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the default shadow networks, the answer is true.
        assertEquals(Boolean.TRUE, running.callWithPromise("CellularData", "isCellularDataEnabled").getValue());

        // A mobile network that is marked available but DISCONNECTED. It replaces every existing
        // network, so it is the only one the module can see.
        NetworkInfo disconnected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED);
        for (android.net.Network network : connectivity.getAllNetworks()) {
            shadowOf(connectivity).removeNetwork(network);
        }
        shadowOf(connectivity).addNetwork(org.robolectric.shadows.ShadowNetwork.newInstance(7), disconnected);

        assertEquals(Boolean.FALSE, running.callWithPromise("CellularData", "isCellularDataEnabled").getValue());
    }

    @Test
    public void savedRtlIsAppliedByTheNextStart() throws Exception {
        RunningApp running = RunningApp.start();
        assertFalse(I18nUtil.getInstance().isRTLForced(app));

        // saveRTL only stores the choice: RTL is not forced until the application is created
        // again.
        running.catalyst.callNativeMethod("WixRTLModule", "saveRTL", true);
        assertFalse(I18nUtil.getInstance().isRTLForced(app));
        app.onCreate(); // the next start of the process

        assertTrue(I18nUtil.getInstance().isRTLForced(app));
        assertTrue(I18nUtil.getInstance().isRTLAllowed(app));
    }

    /**
     * AppCompat applies a night mode to every activity delegate it still holds; activities that earlier tests
     * in this JVM left undestroyed would be recreated too, on a main looper that was reset since.
     */
    @SuppressWarnings("unchecked")
    private static void forgetActivitiesOfEarlierTests(AppCompatActivity current) throws Exception {
        // The static field holds weak references to live delegates. Only the current activity's
        // delegate is kept, so a mode change recreates nothing from earlier tests.
        Field field = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        field.setAccessible(true);
        Collection<WeakReference<AppCompatDelegate>> delegates = (Collection<WeakReference<AppCompatDelegate>>) field.get(null);
        delegates.removeIf(delegate -> delegate.get() != current.getDelegate());
    }

    @Test
    public void interfaceStyleIsStoredAndApplied() throws Exception {
        RunningApp running = RunningApp.start();
        forgetActivitiesOfEarlierTests((AppCompatActivity) running.activity());

        // dark maps to MODE_NIGHT_YES. The idle lets posted work and any recreation finish before
        // the asserts.
        PromiseImpl set = running.callWithPromise("InterfaceStyle", "overrideStyle", "dark");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(set.isResolved());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        PromiseImpl get = running.callWithPromise("InterfaceStyle", "getOverrideStyle");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("dark", get.getValue());

        // an unknown style drops the override and follows the system again
        running.callWithPromise("InterfaceStyle", "overrideStyle", "sepia");
        // After the unknown style, the stored value reads back as default and the mode returns to
        // MODE_NIGHT_FOLLOW_SYSTEM.
        get = running.callWithPromise("InterfaceStyle", "getOverrideStyle");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("default", get.getValue());
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void deviceDataDescribesTheDeviceAndLocale() throws Exception {
        RunningApp running = RunningApp.start();
        // The secure Android id is written before the constants are read, and it must come back
        // unchanged as uniqueId.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");

        Map<String, Object> constants = constants(running, "RNDeviceData");

        assertEquals(app.getPackageName(), constants.get("bundleId"));
        // The locale values follow Robolectric's default en-US: not metric, a period as the
        // decimal separator and a comma for grouping.
        assertEquals("en-US", constants.get("deviceLocale"));
        assertEquals(Boolean.FALSE, constants.get("usesMetricSystem"));
        ReadableMap numbers = (ReadableMap) constants.get("numberFormatSettings");
        assertEquals(".", numbers.getString("decimalSeparator"));
        assertEquals(",", numbers.getString("groupingSeparator"));
        assertEquals("1.0", constants.get("appVersion"));
        assertEquals("1.0.1", constants.get("readableAppsVersion"));
        assertEquals("9774d56d682e549c", constants.get("uniqueId"));
    }

    @Test
    public void utilitiesReportStartTimesAndTheAppName() throws Exception {
        RunningApp running = RunningApp.start();

        // Start times come back as doubles and must be positive and ordered: process start, then
        // the end of Application.onCreate, then activity start.
        double appStart = (Double) running.callWithPromise("Utilities", "getAppStartTime").getValue();
        double onCreateDone = (Double) running.callWithPromise("Utilities", "getAppOnCreateCompletionTime").getValue();
        double activityStart = (Double) running.callWithPromise("Utilities", "getActivityStartTime").getValue();
        assertTrue(appStart > 0);
        assertTrue(appStart <= onCreateDone && onCreateDone <= activityStart);
        assertEquals("Perkylash", running.callWithPromise("Utilities", "appDisplayName").getValue());
    }

    @Test
    public void utilitiesOpenTheMailChooserAndReadLaunchExtras() throws Exception {
        RunningApp running = RunningApp.start();
        // The extra goes on the current activity's intent, which getLaunchIntentStringExtra reads.
        running.activity().getIntent().putExtra("deeplink", "wix://inbox");

        assertEquals("wix://inbox", running.callWithPromise("Utilities", "getLaunchIntentStringExtra", "deeplink").getValue());
        running.catalyst.callNativeMethod("Utilities", "launchAndroidMailApp", "Pick a mail app");

        Intent chooser = shadowOf(running.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the mail intent in EXTRA_INTENT, and the email category limits the
        // choice to mail apps.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.hasCategory(Intent.CATEGORY_APP_EMAIL));

        // With no activity left, the same call rejects with NO_ACTIVITY instead of returning the
        // extra.
        running.controller.pause().stop().destroy();
        PromiseImpl noActivity = running.callWithPromise("Utilities", "getLaunchIntentStringExtra", "deeplink");
        assertEquals("NO_ACTIVITY", noActivity.getCode());
    }

    @Test
    public void sendUrlIntentFallsBackToTheStoreForAMissingApp() throws Exception {
        RunningApp running = RunningApp.start();
        // checkActivities makes startActivity fail for intents that nothing resolves, so the
        // intent for the absent package cannot open and the module's fallback is used.
        shadowOf(app).checkActivities(true);
        // A store activity that takes market: view intents, which is the only target the fallback
        // can reach.
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addDataScheme("market");
        market.addCategory(Intent.CATEGORY_DEFAULT);
        android.content.ComponentName store = new android.content.ComponentName("com.example.store", "com.example.store.Details");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, market);

        PromiseImpl sent = running.callWithPromise("Utilities", "sendUrlIntent",
                "intent://open#Intent;scheme=wixapp;package=com.example.other;end");

        assertEquals(sent.getCode() + " " + sent.getMessage(), Boolean.TRUE, sent.getValue());
        Intent started = shadowOf(running.activity()).getNextStartedActivity();
        assertEquals("market://details?id=com.example.other", started.getDataString());

        // A null URL rejects with URL_INTENT_ERROR.
        PromiseImpl missing = running.callWithPromise("Utilities", "sendUrlIntent", (Object) null);
        assertEquals("URL_INTENT_ERROR", missing.getCode());
    }

    @Test
    public void storeReviewWithoutThePlayStoreShowsNothing() throws Exception {
        RunningApp running = RunningApp.start();

        // The review flow cannot get a review here, so after the idle no activity has been
        // started.
        running.catalyst.callNativeMethod("StoreReviewManager", "requestReview");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(null, shadowOf(running.activity()).getNextStartedActivity());
    }
}
