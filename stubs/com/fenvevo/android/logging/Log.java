// Stand-in for the vendor's logging library (com.fenvevo.android.logging), which no registry
// serves: writes each message to logcat under one tag.
package com.fenvevo.android.logging;

public final class Log {
    static final String TAG = "Fenvevo";

    private Log() {
    }

    public static void v(String message) {
        android.util.Log.v(TAG, message);
    }

    public static void d(String message) {
        android.util.Log.d(TAG, message);
    }

    public static void w(String message) {
        android.util.Log.w(TAG, message);
    }

    public static void e(String message) {
        android.util.Log.e(TAG, message);
    }

    /** Debug line that the vendor library also hands to its crash tracker as a breadcrumb. */
    public static void dAndCrashTracker(String message) {
        android.util.Log.d(TAG, message);
    }
}
