// Stand-in for the Branch deep-linking SDK: the app's instance; no Branch service is reached.
package io.branch.referral;

import android.content.Context;

public class Branch {
    private static Branch sInstance;
    private final Context mContext;

    private Branch(Context context) {
        mContext = context;
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (sInstance == null) {
            // Only keeps the context; the SDK's getAutoInstance also reads the Branch key.
            sInstance = new Branch(context.getApplicationContext());
        }
        return sInstance;
    }

    public static synchronized Branch getInstance() {
        return sInstance;
    }
}
