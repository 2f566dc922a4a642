/*
 * Opens http and https URLs from JavaScript in a Chrome Custom Tab styled by an options map, and
 * can pre-connect to Chrome to speed up later launches. warmChromeCustomTab binds to Chrome's
 * custom tabs service and, once connected, stores a session that openURL then builds its intent
 * on. If no connection has completed yet, there is no session. buildIntent turns the options into
 * builder settings, and buildHeaders turns the nested headers map into a Bundle attached to the
 * built intent. openURL reports through its promise: true when launched, false without a
 * foreground Activity, and a rejection on bad input.
 */
package com.belmeria;

import android.app.Activity;
import android.content.ComponentName;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.UnexpectedNativeTypeException;
import com.facebook.react.module.annotations.ReactModule;

import java.util.Collections;

@ReactModule(name = BelmeRiaModule.NAME)
public class BelmeRiaModule extends ReactContextBaseJavaModule {
  public static final String NAME = "BelmeRia";
  private static final String TOOLBAR_COLOR_KEY = "toolbarColor";
  private static final String SECONDARY_TOOLBAR_COLOR_KEY = "secondaryToolbarColor";
  private static final String SHOW_TITLE_KEY = "showTitle";
  private static final String HEADERS_KEY = "headers";
  private static final String ENABLE_URL_BAR_HIDING_KEY = "enableUrlBarHiding";
  private static final String DEFAULT_SHARE_MENU_ITEM = "enableDefaultShareMenuItem";
  public static final String CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome";
  /**
   * Set by warmChromeCustomTab; each call replaces the previous connection object.
   */
  private CustomTabsServiceConnection mConnection;
  /**
   * Written in the service callback once Chrome connects and read by openURL; it stays null until
   * then.
   */
  private  CustomTabsSession mCustomTabsSession;

  public BelmeRiaModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  // Methods

  @ReactMethod
  public void openURL(String url, @NonNull ReadableMap browserParams, Promise promise) {
    // Null or empty URLs are rejected here, so the scheme check below never receives null.
    if (TextUtils.isEmpty(url)) {
      promise.reject(new JSApplicationIllegalArgumentException("Invalid URL: " + url));
      return;
    }
    if (!httpOrHttpsScheme(url)) {
      promise.reject(new JSApplicationIllegalArgumentException("Allow only http or https URL: " + url));
      return;
    }
    try {
      // Passing the stored session links this launch to any earlier warmup and mayLaunchUrl hint.
      CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(mCustomTabsSession);
      CustomTabsIntent customTabsIntent = buildIntent(builder, browserParams);
      Activity currentActivity = getCurrentActivity();
      // Without a foreground Activity no tab can be started, so the promise resolves false instead
      // of rejecting.
      if (currentActivity != null) {
		  customTabsIntent.launchUrl(currentActivity, Uri.parse(url));
		  promise.resolve(true);
      } else {
        promise.resolve(false);
      }
    } catch (JSApplicationIllegalArgumentException | UnexpectedNativeTypeException e) {
      promise.reject(e);
    } catch (Exception e) {
      promise.reject(new JSApplicationIllegalArgumentException("Could not open URL '" + url + "': " + e.getMessage()));
    }
  }

  @ReactMethod
  private void warmChromeCustomTab(String url) {
    // Binding completes asynchronously: the session exists only after this callback runs, so an
    // openURL call made sooner gets no session.
    mConnection = new CustomTabsServiceConnection() {

        @Override
        public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
          // Warmup comes first, then the session, and then the prefetch hint, which can only be
          // sent through a session.
          client.warmup(0L);
          mCustomTabsSession = client.newSession(new CustomTabsCallback());

          // newSession can return null; then no prefetch hint is sent and openURL keeps working
          // without a session.
          if (mCustomTabsSession == null) {
            return;
          }

          mCustomTabsSession.mayLaunchUrl(Uri.parse(url), null, Collections.emptyList());
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) { }
      };

    // Binding targets the Chrome package only, and the returned success flag is not checked.
    CustomTabsClient.bindCustomTabsService(getReactApplicationContext(), CUSTOM_TAB_PACKAGE_NAME, mConnection);
  }

  // Helpers
  boolean httpOrHttpsScheme(String url) {
    return url.startsWith("http") || url.startsWith("https");
  }

  CustomTabsIntent buildIntent(CustomTabsIntent.Builder builder, ReadableMap options) {
    String toolbarColor = options.getString(TOOLBAR_COLOR_KEY);
    String secondaryToolbarColor = options.getString(SECONDARY_TOOLBAR_COLOR_KEY);

    // Colors
    try {
      // Only non-empty color strings are parsed. For example, "#FF0000" makes the toolbar red,
      // while an unknown name makes Color.parseColor throw IllegalArgumentException, which is
      // rethrown below as a JavaScript argument error.
      CustomTabColorSchemeParams.Builder defaultColorSchemeBuilder = new CustomTabColorSchemeParams.Builder();
      if (!TextUtils.isEmpty(toolbarColor)) {
        defaultColorSchemeBuilder.setToolbarColor(Color.parseColor(toolbarColor));
      }
      if (!TextUtils.isEmpty(secondaryToolbarColor)) {
        defaultColorSchemeBuilder.setSecondaryToolbarColor(Color.parseColor(secondaryToolbarColor));
      }
      builder.setDefaultColorSchemeParams(defaultColorSchemeBuilder.build());
    } catch (IllegalArgumentException e) {
      throw new JSApplicationIllegalArgumentException("Invalid toolbar color '" + toolbarColor + "': " + e.getMessage());
    }

    // Title
    if (options.hasKey(SHOW_TITLE_KEY)) {
        // When a key is absent, the builder keeps its default; when present, its boolean value is
        // applied as given.
        builder.setShowTitle(options.getBoolean(SHOW_TITLE_KEY));
    }

    // Share menu
    if (options.hasKey(DEFAULT_SHARE_MENU_ITEM)) {
      if (options.getBoolean(DEFAULT_SHARE_MENU_ITEM)) {
        // False leaves the builder default.
        builder.setShareState(CustomTabsIntent.SHARE_STATE_ON);
      }
    }

    if (options.hasKey(ENABLE_URL_BAR_HIDING_KEY)) {
      builder.setUrlBarHidingEnabled(options.getBoolean(ENABLE_URL_BAR_HIDING_KEY));
    }

    // The intent is built before headers are added, because headers go as an extra on the built
    // Android Intent rather than through the builder.
    CustomTabsIntent customTabsIntent = builder.build();

    // Headers
    if (options.hasKey(HEADERS_KEY)) {
      customTabsIntent.intent.putExtra(Browser.EXTRA_HEADERS, buildHeaders(options));
    }

    return customTabsIntent;
  }

  Bundle buildHeaders(ReadableMap options) {
    ReadableMap headersMap = options.getMap(HEADERS_KEY);
    if (headersMap != null) {
      ReadableMapKeySetIterator it = headersMap.keySetIterator();
      if (it.hasNextKey()) {
        Bundle extra_headers = new Bundle();
        while (it.hasNextKey()) {
          String key = it.nextKey();
          // Only string values are copied: headers {"X-A": "1", "n": 2} yield a Bundle holding
          // just X-A.
          if (headersMap.getType(key) == ReadableType.String) {
            extra_headers.putString(key, headersMap.getString(key));
          }
        }
        return extra_headers;
      }
    }
    // Reached when there is no headers map or the map has no keys.
    return null;
  }

	@Override
  @NonNull
  public String getName() {
      return NAME;
  }
}
