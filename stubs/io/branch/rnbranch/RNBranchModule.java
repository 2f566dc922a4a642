// Stand-in for react-native-branch's module: keeps the link a session was started with (no Branch
// service is reached).
package io.branch.rnbranch;

import android.app.Activity;
import android.net.Uri;

public class RNBranchModule {
    private static Uri sSessionUri;
    private static boolean sSessionStarted;

    /**
     * Ignores the activity; just records the link and start.
     */
    public static synchronized void initSession(Uri uri, Activity reactActivity) {
        sSessionStarted = true;
        sSessionUri = uri;
    }

    public static synchronized boolean isSessionStarted() {
        return sSessionStarted;
    }

    public static synchronized Uri getSessionUri() {
        return sSessionUri;
    }
}
