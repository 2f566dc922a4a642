// Stand-in for the vendor's Pythia monitoring SDK (com.fenvevo.pythia.kit), an outside monitoring
// service with a native library: a client per environment with one Logger per level. start()
// has no native library to load and always succeeds; loggers write to logcat (see Logger).
package com.fenvevo.pythia.kit;

import android.content.Context;

import java.util.Map;

public class Pythia {
    public enum Environment { DEVELOPMENT, STAGING, PRODUCTION }

    public interface DefaultTagsProvider {
        Map<String, String> getDefaultTags();
    }

    public final Logger emergency = new Logger(this, android.util.Log.ASSERT, "emergency");
    public final Logger alert = new Logger(this, android.util.Log.ASSERT, "alert");
    public final Logger critical = new Logger(this, android.util.Log.ERROR, "critical");
    public final Logger error = new Logger(this, android.util.Log.ERROR, "error");
    public final Logger warning = new Logger(this, android.util.Log.WARN, "warning");
    public final Logger notice = new Logger(this, android.util.Log.INFO, "notice");
    public final Logger info = new Logger(this, android.util.Log.INFO, "info");
    public final Logger debug = new Logger(this, android.util.Log.DEBUG, "debug");

    private final Environment mEnvironment;
    private DefaultTagsProvider mDefaultTagsProvider;
    private boolean mDebugMode;
    private boolean mStarted;

    public Pythia(Context context, Environment environment, String apiKey, DeviceIdDao deviceIdDao) {
        mEnvironment = environment;
    }

    public void setDebugMode(boolean debugMode) {
        mDebugMode = debugMode;
    }

    public void setDefaultTagsProvider(DefaultTagsProvider provider) {
        mDefaultTagsProvider = provider;
    }

    public DefaultTagsProvider getDefaultTagsProvider() {
        return mDefaultTagsProvider;
    }

    public boolean start() {
        mStarted = true;
        return true;
    }

    boolean isStarted() {
        return mStarted;
    }

    Environment getEnvironment() {
        return mEnvironment;
    }
}
