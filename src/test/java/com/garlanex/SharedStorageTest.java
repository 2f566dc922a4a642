/*
 * Runs the app's React Native SharedStorage module end to end: the tests call its native methods
 * through the CatalystInstance and read the JavaScript events it emits. A second app is simulated
 * in the same process. A ContextWrapper reports another package name and prefixes its preference
 * files, and a SharedStorageProvider attached to that context is registered at the authority
 * derived from that package, so IPC between the two apps goes through ShadowContentResolver. Tests
 * install the related app before launch, because startup already talks to its provider. The gated
 * variant holds the provider's answers, which shows the order of the first-run import and onReady.
 */
package com.garlanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import com.alrolio.MainActivity;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.garlanex.ipc.IPC;
import com.garlanex.ipc.SharedStorageProvider;
import com.garlanex.storage.Storage;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The "SharedStorage" module of the running app, with the related app of assets/sharedstorage.json
 * ("related", com.example.related) installed as another app would be: its own package name and
 * preferences, the same provider class answering at its own authority.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedStorageTest {
    /**
     * Storage ids as they appear in rules and in getAll results: ME for this app and RELATED for
     * the simulated app at RELATED_PACKAGE.
     */
    private static final String ME = "perkylash";
    private static final String RELATED = "related";
    private static final String RELATED_PACKAGE = "com.example.related";

    private Application app;
    private Context relatedApp;
    private Storage relatedStorage;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The wrapper returns itself as the application context, so anything that asks for it
        // still sees the related package name and the prefixed preferences.
        relatedApp = new ContextWrapper(app) {
            @Override public String getPackageName() { return RELATED_PACKAGE; }
            @Override public Context getApplicationContext() { return this; }
            @Override public SharedPreferences getSharedPreferences(String name, int mode) {
                // Prefixing the file name gives the related app preference files that are separate
                // from this app's.
                return super.getSharedPreferences(RELATED_PACKAGE + "_" + name, mode);
            }
        };
        // Reads and writes the related app's storage directly, either to seed data or to check
        // what IPC delivered.
        relatedStorage = new Storage(relatedApp);
    }

    /** Installs the related app, already initialised; its calls wait for the gate when one is given. */
    private void installRelatedApp(CountDownLatch gate) {
        ProviderInfo info = new ProviderInfo();
        // The authority is derived from the related package, so this provider answers for that
        // app.
        info.authority = SharedStorageProvider.Companion.getContentProviderAuthority(RELATED_PACKAGE);
        info.name = SharedStorageProvider.class.getName();
        info.packageName = RELATED_PACKAGE;
        info.exported = true;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = RELATED_PACKAGE;
        SharedStorageProvider provider = new SharedStorageProvider();
        // attachInfo binds the provider to the wrapper context, so the provider stores data under
        // the related app's preferences.
        provider.attachInfo(relatedApp, info);
        // Marks the related storage as already initialised, so the related app behaves as one that
        // has run before.
        relatedStorage.setInitialized();
        // ShadowContentResolver routes calls at that authority to this instance, wrapped in Gated
        // when the test needs to hold its answers.
        ShadowContentResolver.registerProviderInternal(info.authority, gate == null ? provider : new Gated(provider, gate));
        // Adding the provider to the package manager lets the module find the related app as
        // installed.
        shadowOf(app.getPackageManager()).addOrUpdateProvider(info);
    }

    /** Starts the app from its launcher intent and waits until the module's storage is ready. */
    private void launch() throws Exception {
        // Starts MainActivity from the launch intent, which brings up React Native and the module.
        Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        awaitReady();
    }

    /**
     * Polls isReady every 10 ms for up to 5 s.
     */
    private void awaitReady() throws Exception {
        long end = System.currentTimeMillis() + 5000;
        // Boolean.TRUE.equals treats a null result as not ready.
        while (!Boolean.TRUE.equals(call("isReady").getValue())) {
            assertTrue("storage not ready", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    private CatalystInstance catalyst() {
        return ((ReactApplication) app).getReactNativeHost().getReactInstanceManager().getCurrentReactContext()
                .getCatalystInstance();
    }

    /** A JavaScript call of SharedStorage.method(args...) with a promise, once settled. */
    private PromiseImpl call(String method, Object... args) throws InterruptedException {
        // Appends the promise as the last argument, after the method's own arguments.
        Object[] all = Arrays.copyOf(args, args.length + 1);
        PromiseImpl promise = new PromiseImpl();
        all[args.length] = promise;
        catalyst().callNativeMethod("SharedStorage", method, all);
        // Waits up to 5 s for the promise to resolve or reject; callers then read getValue or
        // getMessage depending on which happened.
        assertTrue(promise.await(5000));
        return promise;
    }

    private List<CatalystInstance.JSCall> events(String name) {
        // Selects the events the module emitted whose first argument is the given event name.
        return catalyst().getJSCalls().stream().filter(c -> c.args.length > 0 && name.equals(c.args[0])).toList();
    }

    @Test
    public void installedAppsAreTheRelatedAppsWhoseProviderResolves() throws Exception {
        installRelatedApp(null);
        launch();

        // Only the related app, whose provider resolves, is listed as installed.
        assertEquals(List.of(RELATED), ((WritableNativeArray) call("getInstalledApps").getValue()).toArrayList());
    }

    @Test
    public void setIsReadBackByGetAndGetAllWithTheRuleChainedCopy() throws Exception {
        installRelatedApp(null);
        launch();

        assertEquals(true, call("set", "theme", "light").getValue());

        assertEquals("light", call("get", "theme", null).getValue());
        // the rule perkylash <=> related wrote this app's copy of the related storage too
        assertEquals("light", call("get", "theme", RELATED).getValue());
        // With false, getAll returns entries for both ME and RELATED; with true, it returns only
        // the RELATED entry.
        Set<Object> all = new HashSet<>(((WritableNativeArray) call("getAll", "theme", false).getValue()).toArrayList());
        assertEquals(Set.of(Map.of("storageId", ME, "value", "light"), Map.of("storageId", RELATED, "value", "light")), all);
        assertEquals(List.of(Map.of("storageId", RELATED, "value", "light")),
                ((WritableNativeArray) call("getAll", "theme", true).getValue()).toArrayList());
    }

    @Test
    public void setReachesTheRelatedAppOverIpcAndItsSetComesBackAsOnSet() throws Exception {
        installRelatedApp(null);
        launch();

        call("set", "theme", "light");

        // the related app's provider chained the value from this app's id into its own
        assertEquals("light", relatedStorage.getData(ME, "theme"));
        assertEquals("light", relatedStorage.getData(RELATED, "theme"));

        // the related app sets it as its own IPC does: this app's provider takes it and tells JavaScript
        new IPC(relatedApp, RELATED).set(List.of(app.getPackageName()), "theme", "dark");

        // The related app's value replaced this app's own copy.
        assertEquals("dark", call("get", "theme", null).getValue());
        List<CatalystInstance.JSCall> onSet = events("SharedStorage_onSet");
        // Exactly one onSet event reached JavaScript, carrying the key and the new value.
        assertEquals(1, onSet.size());
        ReadableMap data = (ReadableMap) onSet.get(0).args[1];
        assertEquals("theme", data.getString("key"));
        assertEquals("dark", data.getString("value"));
    }

    @Test
    public void removeDropsTheKeyHereAndInTheRelatedApp() throws Exception {
        installRelatedApp(null);
        launch();
        call("set", "theme", "light");

        // remove resolves true; the key disappears from both copies here and, over IPC, from both
        // copies in the related app.
        assertEquals(true, call("remove", "theme").getValue());

        assertNull(call("get", "theme", null).getValue());
        assertEquals(List.of(), ((WritableNativeArray) call("getAll", "theme", false).getValue()).toArrayList());
        assertNull(relatedStorage.getData(ME, "theme"));
        assertNull(relatedStorage.getData(RELATED, "theme"));
    }

    @Test
    public void forceUpdateRelatedAppsPushesAnUnchangedValue() throws Exception {
        installRelatedApp(null);
        launch();
        call("set", "theme", "light");
        // The related app's copy diverges locally, so any later send would be visible as an
        // overwrite.
        relatedStorage.setData(RELATED, "theme", "dark");

        // an unchanged value is not sent again
        call("set", "theme", "light");
        assertEquals("dark", relatedStorage.getData(RELATED, "theme"));

        // forceUpdateRelatedApps sends the current value even though it is unchanged, so dark is
        // overwritten.
        assertEquals(true, call("forceUpdateRelatedApps", "theme").getValue());
        assertEquals("light", relatedStorage.getData(RELATED, "theme"));
        // a key this app does not hold is removed from the related app
        relatedStorage.setData(RELATED, "font", "serif");
        assertEquals(true, call("forceUpdateRelatedApps", "font").getValue());
        assertNull(relatedStorage.getData(RELATED, "font"));
    }

    @Test
    public void firstRunImportsTheRelatedAppsDataThenEmitsOnReady() throws Exception {
        CountDownLatch gate = new CountDownLatch(1);
        // The provider holds every call until the gate opens, so startup cannot finish yet.
        installRelatedApp(gate);
        relatedStorage.setData(RELATED, "theme", "dark");

        Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // While the provider is held, the module is not yet ready.
        assertEquals(false, call("isReady").getValue());
        // Opening the gate lets the first-run import finish.
        gate.countDown();
        awaitReady();

        // The related app's value was imported into this app's own key.
        assertEquals("dark", call("get", "theme", null).getValue());
        // this app introduced itself with the data the rule generated for it
        assertEquals("dark", relatedStorage.getData(ME, "theme"));
        // onReady can arrive after isReady turns true, so it is polled for separately.
        long end = System.currentTimeMillis() + 5000;
        while (events("SharedStorage_onReady").isEmpty()) {
            assertTrue("no onReady", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    @Test
    public void anEventThatFoundNoReactContextWaitsForCallPendingEmit() throws Exception {
        installRelatedApp(null);
        new Storage(app).setInitialized(); // an earlier run
        // the related app sets a value before React is up; an app whose provider fails, listed first, does not stop it
        ShadowContentResolver.registerProviderInternal(
                SharedStorageProvider.Companion.getContentProviderAuthority("com.example.broken"), new SharedStorageProvider());
        // The set goes to the broken package first and then to this app; this app's provider still
        // receives it.
        new IPC(relatedApp, RELATED).set(List.of("com.example.broken", app.getPackageName()), "theme", "dark");

        launch();

        assertEquals(true, call("isEnabled").getValue());
        // The event had no React context to go to when it arrived, so nothing was emitted at
        // launch.
        assertTrue(events("SharedStorage_onSet").isEmpty());
        // callPendingEmit emits the held onSet for the key and resolves true.
        assertEquals(true, call("callPendingEmit", "theme").getValue());
        ReadableMap data = (ReadableMap) events("SharedStorage_onSet").get(0).args[1];
        assertEquals("dark", data.getString("value"));
        // Nothing is pending any more, so the second call resolves false.
        assertEquals(false, call("callPendingEmit", "theme").getValue());
    }

    @Test
    public void getRejectsAnUnknownOrUninstalledStorageId() throws Exception {
        launch();

        // An id that is not in the config rejects with an unknown-id message.
        PromiseImpl unknown = call("get", "theme", "nobody");
        assertFalse(unknown.isResolved());
        assertEquals("Unknown storageId 'nobody'", unknown.getMessage());
        // A known id whose app is not installed rejects with a message of its own.
        PromiseImpl notInstalled = call("get", "theme", RELATED);
        assertEquals("App with storage id: related doesn't exist (not installed)", notInstalled.getMessage());
        // A missing key resolves to null rather than rejecting.
        assertNull(call("get", "missing", null).getValue());
        assertEquals(List.of(), ((WritableNativeArray) call("getInstalledApps").getValue()).toArrayList());
        // set has no check of its own: a null key fails Kotlin's parameter check
        assertThrows(NullPointerException.class,
                () -> catalyst().callNativeMethod("SharedStorage", "set", null, "x", new PromiseImpl()));
    }

    @Test
    public void aNewerDisabledConfigFromARelatedAppTurnsTheLibraryOff() throws Exception {
        installRelatedApp(null);
        launch();

        // a newer config that does not parse is neither kept nor taken as that version
        String broken = "{\"version\": 2}";
        new IPC(relatedApp, RELATED).updateConfig(List.of(app.getPackageName()), broken);
        assertFalse(broken.equals(new Storage(app).getConfig()));
        // This config does parse, and it turns the library off.
        new IPC(relatedApp, RELATED).updateConfig(List.of(app.getPackageName()), "{\"version\": 2, \"is_enabled\": false}");

        assertEquals(false, call("isEnabled").getValue());
        // While the library is disabled, calls reject with this message.
        assertEquals("Shared storage library is disabled", call("set", "theme", "light").getMessage());
        // on its next start the provider disables itself
        Robolectric.setupContentProvider(SharedStorageProvider.class);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, SharedStorageProvider.class)));
    }

    @Test
    public void rulesFollowTheirDirectionStrengthAndExclusions() throws Exception {
        // Stored before launch, this version 2 config lists both apps and has two rules: an
        // implication from ME to RELATED, and an exclusion of the key secret from RELATED to ME.
        new Storage(app).setConfig("{\"version\": 2, \"app_ids\": ["
                + "{\"shared_storage_id\": \"perkylash\", \"application_id\": \"" + app.getPackageName() + "\"},"
                + "{\"shared_storage_id\": \"related\", \"application_id\": \"" + RELATED_PACKAGE + "\"}],"
                + "\"rules\": [{\"from\": \"perkylash\", \"relation\": \"->\", \"to\": \"related\"},"
                + "{\"from\": \"related\", \"relation\": \"!\", \"to\": \"perkylash\", \"keys\": [\"secret\"]}]}");
        installRelatedApp(null);
        launch();

        call("set", "theme", "light");
        call("set", "theme", "dark");
        call("set", "secret", "s");
        // soft: the copy was filled once and not overwritten; "!" keeps "secret" apart
        assertEquals("light", call("get", "theme", RELATED).getValue());
        assertNull(call("get", "secret", RELATED).getValue());
        // an implication does not lead back from the related app to this one
        new IPC(relatedApp, RELATED).set(List.of(app.getPackageName()), "font", "serif");
        assertNull(call("get", "font", null).getValue());
        assertTrue(events("SharedStorage_onSet").isEmpty());
    }

    /** The related app's provider, answering only once the gate opens. */
    private static class Gated extends ContentProvider {
        /**
         * The real provider that each call is forwarded to.
         */
        private final ContentProvider target;
        private final CountDownLatch gate;

        Gated(ContentProvider target, CountDownLatch gate) {
            this.target = target;
            this.gate = gate;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            try {
                assertTrue(gate.await(5, TimeUnit.SECONDS));
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return target.call(method, arg, extras);
        }

        @Override public boolean onCreate() { return true; }
        /**
         * The remaining ContentProvider methods answer with null or 0 and never reach the target.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
