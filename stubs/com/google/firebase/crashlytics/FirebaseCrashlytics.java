// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served here):
// one process-wide instance that writes keys, user id and exceptions to logcat instead of a
// crash-reporting backend.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        // Firebase's getInstance throws if the default FirebaseApp is not initialised; this one
        // never does.
        return INSTANCE;
    }

    public void setCustomKey(String key, boolean value) {
        android.util.Log.i(TAG, "key " + key + "=" + value);
    }

    public void setCustomKey(String key, int value) {
        android.util.Log.i(TAG, "key " + key + "=" + value);
    }

    public void recordException(Throwable throwable) {
        android.util.Log.e(TAG, "non-fatal", throwable);
    }

    public void setUserId(String identifier) {
        android.util.Log.i(TAG, "user " + identifier);
    }
}
