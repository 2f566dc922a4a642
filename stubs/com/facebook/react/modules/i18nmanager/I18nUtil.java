// Stand-in for React Native (com.facebook.react): the RTL settings, kept in shared preferences.
package com.facebook.react.modules.i18nmanager;

import android.content.Context;
import android.content.SharedPreferences;

public class I18nUtil {
    /**
     * Unlike React Native's I18nUtil, which keeps these settings in a preferences file named after
     * its class under keys prefixed "RCTI18nUtil_", this stub uses this name and bare keys.
     */
    private static final String PREFS = "I18nUtil";
    private static I18nUtil sInstance;

    public static synchronized I18nUtil getInstance() {
        if (sInstance == null) {
            sInstance = new I18nUtil();
        }
        return sInstance;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void allowRTL(Context context, boolean allowRTL) {
        prefs(context).edit().putBoolean("allowRTL", allowRTL).apply();
    }

    public void forceRTL(Context context, boolean forceRTL) {
        prefs(context).edit().putBoolean("forceRTL", forceRTL).apply();
    }

    public boolean isRTLAllowed(Context context) {
        return prefs(context).getBoolean("allowRTL", true);
    }

    public boolean isRTLForced(Context context) {
        return prefs(context).getBoolean("forceRTL", false);
    }
}
