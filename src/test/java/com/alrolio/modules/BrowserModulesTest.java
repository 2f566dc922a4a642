/*
 * Drives the BelmeRia custom tabs module and the HeadlessWebView module through the React bridge
 * the way JavaScript does, then checks what reaches Android: the started view intent and its
 * extras, the calls made on a bound browser service, and the events emitted back to JavaScript.
 * Each test starts its own app through RunningApp and calls native methods by module and method
 * name. Work that the modules post to the main thread runs only when the Robolectric main looper
 * is idled, so the idles must come before the assertions. The private helpers read the module's
 * webview field by reflection and pick one event's payloads out of the recorded JS calls.
 */
package com.alrolio.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Browser;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;
import android.webkit.WebView;
import androidx.browser.customtabs.CustomTabsIntent;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableMap;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** BelmeRia (custom tabs) and HeadlessWebView, called as JavaScript calls them. */
@RunWith(RobolectricTestRunner.class)
public class BrowserModulesTest {

    /** The browser's custom tabs service as the test device offers it: records what the app asks of it. */
    static class BrowserService extends ICustomTabsService.Stub {
        /**
         * Every call the service receives, in arrival order. Both session methods record the same
         * entry, so the expected list holds whichever of the two the client library uses.
         */
        final List<String> calls = new ArrayList<>();

        @Override public boolean warmup(long flags) { calls.add("warmup"); return true; }
        @Override public boolean newSession(ICustomTabsCallback callback) { calls.add("newSession"); return true; }
        @Override public boolean newSessionWithExtras(ICustomTabsCallback callback, Bundle extras) { calls.add("newSession"); return true; }
        /**
         * The URL is part of the entry, so the test can check that the hint names the page that
         * was passed to warmChromeCustomTab.
         */
        @Override public boolean mayLaunchUrl(ICustomTabsCallback callback, Uri url, Bundle extras, List<Bundle> others) {
            calls.add("mayLaunchUrl " + url);
            return true;
        }
        /**
         * The remaining service methods are not reached by these tests and answer with null, false
         * or 0.
         */
        @Override public Bundle extraCommand(String name, Bundle args) { return null; }
        @Override public boolean updateVisuals(ICustomTabsCallback callback, Bundle bundle) { return false; }
        @Override public boolean requestPostMessageChannel(ICustomTabsCallback callback, Uri origin) { return false; }
        @Override public boolean requestPostMessageChannelWithExtras(ICustomTabsCallback callback, Uri origin, Bundle extras) { return false; }
        @Override public int postMessage(ICustomTabsCallback callback, String message, Bundle extras) { return 0; }
        @Override public boolean validateRelationship(ICustomTabsCallback callback, int relation, Uri origin, Bundle extras) { return false; }
        @Override public boolean receiveFile(ICustomTabsCallback callback, Uri uri, int purpose, Bundle extras) { return false; }
        @Override public boolean isEngagementSignalsApiAvailable(ICustomTabsCallback callback, Bundle extras) { return false; }
        @Override public boolean setEngagementSignalsCallback(ICustomTabsCallback callback, IBinder binder, Bundle extras) { return false; }
    }

    @Test
    public void openUrlLaunchesACustomTabWithItsOptionsAndHeaders() throws Exception {
        RunningApp running = RunningApp.start();
        // The headers mix value types on purpose: the int-valued X-Count entry lets the test check
        // that only string values are copied into the Browser.EXTRA_HEADERS bundle.
        WritableMap headers = Arguments.createMap();
        headers.putString("Authorization", "Bearer t0k");
        headers.putInt("X-Count", 3);
        WritableMap options = Arguments.createMap();
        // #FF0000 must arrive as Color.RED in EXTRA_TOOLBAR_COLOR, so the color string is parsed
        // rather than passed through as text.
        options.putString("toolbarColor", "#FF0000");
        options.putBoolean("showTitle", true);
        options.putBoolean("enableDefaultShareMenuItem", true);
        options.putBoolean("enableUrlBarHiding", true);
        options.putMap("headers", headers);

        // The promise resolves with true once the tab intent has been started from the current
        // activity.
        PromiseImpl opened = running.callWithPromise("BelmeRia", "openURL", "https://example.com/page", options);

        assertEquals(Boolean.TRUE, opened.getValue());
        // Robolectric hands back the intent that the activity started, so the extras below are
        // exactly what the module put on it.
        Intent tab = shadowOf(running.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://example.com/page", tab.getDataString());
        assertEquals(Color.RED, tab.getIntExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, 0));
        // A default of -1 tells a missing extra apart from any real state value.
        assertEquals(CustomTabsIntent.SHOW_PAGE_TITLE, tab.getIntExtra(CustomTabsIntent.EXTRA_TITLE_VISIBILITY_STATE, -1));
        assertEquals(CustomTabsIntent.SHARE_STATE_ON, tab.getIntExtra(CustomTabsIntent.EXTRA_SHARE_STATE, -1));
        assertTrue(tab.getBooleanExtra(CustomTabsIntent.EXTRA_ENABLE_URLBAR_HIDING, false));
        Bundle sentHeaders = tab.getBundleExtra(Browser.EXTRA_HEADERS);
        assertEquals("Bearer t0k", sentHeaders.getString("Authorization"));
        assertFalse("only string headers are sent", sentHeaders.containsKey("X-Count"));
    }

    @Test
    public void openUrlRejectsBadUrlsAndColors() throws Exception {
        RunningApp running = RunningApp.start();
        WritableMap badColor = Arguments.createMap();
        badColor.putString("toolbarColor", "reddish");

        // Three bad calls: an empty URL, a non-http scheme and a color that cannot be parsed. Each
        // must reject before any tab is launched.
        PromiseImpl empty = running.callWithPromise("BelmeRia", "openURL", "", Arguments.createMap());
        PromiseImpl ftp = running.callWithPromise("BelmeRia", "openURL", "ftp://example.com", Arguments.createMap());
        PromiseImpl color = running.callWithPromise("BelmeRia", "openURL", "https://example.com", badColor);

        assertTrue(empty.getThrowable() instanceof JSApplicationIllegalArgumentException);
        assertTrue(ftp.getMessage().startsWith("Allow only http or https URL"));
        assertTrue(color.getMessage().startsWith("Invalid toolbar color 'reddish'"));
        // A null here shows that none of the three rejected calls started an activity.
        assertEquals(null, shadowOf(running.activity()).getNextStartedActivity());
    }

    @Test
    public void warmingConnectsToTheBrowserAndTheTabUsesItsSession() throws Exception {
        RunningApp running = RunningApp.start();
        BrowserService browser = new BrowserService();
        // A bind to this component is answered with the recording stub, so the module's service
        // connection reaches the test's object in process.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.chrome", "CustomTabsService"), browser);

        // The service connection is delivered on the main looper, so the calls are only recorded
        // after the idle.
        running.catalyst.callNativeMethod("BelmeRia", "warmChromeCustomTab", "https://example.com/next");
        shadowOf(Looper.getMainLooper()).idle();

        // Order matters: warmup comes first, then a session, then the prefetch hint for the same
        // URL.
        assertEquals(List.of("warmup", "newSession", "mayLaunchUrl https://example.com/next"), browser.calls);
        running.callWithPromise("BelmeRia", "openURL", "https://example.com/next", Arguments.createMap());
        Intent tab = shadowOf(running.activity()).getNextStartedActivity();
        // A session binder in EXTRA_SESSION shows that the tab was built on the session opened
        // while warming.
        assertNotNull(tab.getExtras().getBinder(CustomTabsIntent.EXTRA_SESSION));
    }

    /**
     * Reads the module's private webview field. It is still null when no usable load has happened,
     * as the no-URL test checks.
     */
    private static WebView webView(NativeModule module) throws Exception {
        Field field = module.getClass().getDeclaredField("webview");
        field.setAccessible(true);
        return (WebView) field.get(module);
    }

    /**
     * Keeps the arguments of every recorded emit call whose first argument is the given event
     * name. In each array, args[1] is the payload map.
     */
    private static List<Object[]> events(CatalystInstance catalyst, String name) {
        List<Object[]> events = new ArrayList<>();
        for (CatalystInstance.JSCall call : catalyst.getJSCalls()) {
            if (call.method.equals("emit") && name.equals(call.args[0])) {
                events.add(call.args);
            }
        }
        return events;
    }

    /**
     * Returns the data string from an emitted event's payload map.
     */
    private static String data(Object[] event) {
        return ((com.facebook.react.bridge.ReadableMap) event[1]).getString("data");
    }

    @Test
    public void headlessWebViewLoadsInjectsAndExchangesMessages() throws Exception {
        RunningApp running = RunningApp.start();
        CatalystInstance catalyst = running.catalyst;
        NativeModule module = catalyst.getNativeModule("HeadlessWebView");
        @SuppressWarnings("unchecked")
        Map<String, String> names = (Map<String, String>) ((ReactContextBaseJavaModule) module).getConstants().get("Events");
        assertEquals("WixHeadlessWebview.OnMessage.Event", names.get("OnMessage"));

        catalyst.callNativeMethod("HeadlessWebView", "load", "https://example.com/app");
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = webView(module);
        assertEquals("https://example.com/app", shadowOf(webView).getLastLoadedUrl());
        // the engine's callbacks as a page load makes them
        webView.getWebViewClient().onPageStarted(webView, "https://example.com/app", null);
        // Progress 45 must be reported as the fraction 0.45 inside the event's data string.
        webView.getWebChromeClient().onProgressChanged(webView, 45);
        assertEquals("https://example.com/app", data(events(catalyst, "WixHeadlessWebview.OnLoadStart.Event").get(0)));
        String progress = data(events(catalyst, "WixHeadlessWebview.onLoadProgress.Event").get(0));
        // The data string is searched rather than parsed, so the check holds whatever else the
        // string contains.
        java.util.regex.Matcher fraction = java.util.regex.Pattern.compile("progress=([0-9.]+)").matcher(progress);
        assertTrue(progress, fraction.find());
        assertEquals(0.45, Double.parseDouble(fraction.group(1)), 1e-6);

        catalyst.callNativeMethod("HeadlessWebView", "injectJavaScript", "window.ready = true;");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("window.ready = true;", shadowOf(webView).getLastEvaluatedJavascript());

        // The double quotes test escaping: say "hi" must be wrapped in a JSON object with its
        // quotes backslash-escaped, and then dispatched as a DOM event.
        catalyst.callNativeMethod("HeadlessWebView", "postMessage", "say \"hi\"");
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("var data = {\"data\":\"say \\\"hi\\\"\"};"));
        assertTrue(script.contains("document.dispatchEvent(event)"));

        // the page posts through the interface the module bound
        Object pageInterface = shadowOf(webView).getJavascriptInterface("WixHeadlessWebView");
        // The method is looked up on the object's runtime class and made accessible, so the
        // reflective call works even when that class is not public.
        Method postMessage = pageInterface.getClass().getMethod("postMessage", String.class);
        postMessage.setAccessible(true);
        postMessage.invoke(pageInterface, "from page");
        shadowOf(Looper.getMainLooper()).idle();
        Object[] message = events(catalyst, "WixHeadlessWebview.OnMessage.Event").get(0);
        assertEquals("from page", data(message));
        // Messages from the page carry the WebView's id, which ties the event to this view.
        assertEquals(webView.getId(), ((com.facebook.react.bridge.ReadableMap) message[1]).getInt("viewId"));

        catalyst.callNativeMethod("HeadlessWebView", "setDebuggingEnabled", true);
        // destroy runs on the main looper, so the idle must come before the check that
        // WebView.destroy was reached.
        catalyst.callNativeMethod("HeadlessWebView", "destroy");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).wasDestroyCalled());
    }

    @Test
    public void headlessWebViewWithoutAUrlReportsAnError() throws Exception {
        RunningApp running = RunningApp.start();

        // Injecting before any load makes the module emit an error with viewId -1 whose data names
        // UrlIsNull, and it creates no WebView.
        running.catalyst.callNativeMethod("HeadlessWebView", "injectJavaScript", "1 + 1");
        shadowOf(Looper.getMainLooper()).idle();

        Object[] error = events(running.catalyst, "WixHeadlessWebview.OnError.Event").get(0);
        assertEquals(-1, ((com.facebook.react.bridge.ReadableMap) error[1]).getInt("viewId"));
        assertTrue(data(error).contains("UrlIsNull"));
        assertEquals(null, webView(running.catalyst.getNativeModule("HeadlessWebView")));
    }
}
