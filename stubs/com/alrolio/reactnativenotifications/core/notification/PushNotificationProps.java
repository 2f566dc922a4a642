// Stand-in for react-native-notifications (renamed com.alrolio.reactnativenotifications): a notification's
// properties, read from its bundle.
package com.alrolio.reactnativenotifications.core.notification;

import android.os.Bundle;

public class PushNotificationProps {
    protected Bundle mBundle;

    public PushNotificationProps(Bundle bundle) {
        mBundle = bundle;
    }

    public String getTitle() {
        return mBundle.getString("title");
    }

    public String getBody() {
        return mBundle.getString("body");
    }

    public Bundle asBundle() {
        return (Bundle) mBundle.clone();
    }

    protected PushNotificationProps copy() {
        return new PushNotificationProps((Bundle) mBundle.clone());
    }
}
