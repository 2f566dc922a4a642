// Stand-in for react-native-notifications (renamed com.alrolio.reactnativenotifications): a received push
// notification. When received it is posted (the app skips that in the foreground) and handed to JavaScript, as it is
// when opened.
package com.alrolio.reactnativenotifications.core.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import com.alrolio.reactnativenotifications.core.AppLaunchHelper;
import com.alrolio.reactnativenotifications.core.AppLifecycleFacade;
import com.alrolio.reactnativenotifications.core.JsIOHelper;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class PushNotification implements IPushNotification {
    protected final Context mContext;
    protected final AppLifecycleFacade mAppLifecycleFacade;
    protected final AppLaunchHelper mAppLaunchHelper;
    protected final JsIOHelper mJsIOHelper;
    protected final PushNotificationProps mNotificationProps;

    public PushNotification(Context context, Bundle bundle, AppLifecycleFacade appLifecycleFacade,
            AppLaunchHelper appLaunchHelper, JsIOHelper jsIOHelper) {
        mContext = context;
        mAppLifecycleFacade = appLifecycleFacade;
        mAppLaunchHelper = appLaunchHelper;
        mJsIOHelper = jsIOHelper;
        mNotificationProps = createProps(bundle);
    }

    /**
     * The push notification for a received or opened bundle: the application's own when it makes them
     * (INotificationsApplication), else this default one.
     */
    public static IPushNotification get(Context context, Bundle bundle) {
        Context app = context.getApplicationContext();
        AppLifecycleFacade facade = com.alrolio.reactnativenotifications.core.AppLifecycleFacadeHolder.get();
        AppLaunchHelper launchHelper = new AppLaunchHelper();
        if (app instanceof INotificationsApplication) {
            return ((INotificationsApplication) app).getPushNotification(context, bundle, facade, launchHelper);
        }
        return new PushNotification(context, bundle, facade, launchHelper, new JsIOHelper());
    }

    protected PushNotificationProps createProps(Bundle bundle) {
        return new PushNotificationProps(bundle);
    }

    /** Posted (the app decides whether, in the foreground) and handed to JavaScript as "notificationReceived". */
    @Override
    public void onReceived() {
        postNotification(null);
        sendEventToJS("notificationReceived");
    }

    @Override
    public void onOpened() {
        digestNotification();
    }

    @Override
    public int onPostRequest(Integer notificationId) {
        return postNotification(notificationId);
    }

    /** Posts the notification with its title and body; returns its id. */
    protected int postNotification(Integer notificationId) {
        int id = notificationId != null ? notificationId : (int) System.currentTimeMillis();
        android.app.Notification notification = new androidx.core.app.NotificationCompat.Builder(mContext, "default")
                .setContentTitle(mNotificationProps.getTitle())
                .setContentText(mNotificationProps.getBody())
                .setSmallIcon(mContext.getApplicationInfo().icon)
                .build();
        ((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
        return id;
    }

    /** Hands the opened notification to JavaScript as a "notificationOpened" event. */
    protected void digestNotification() {
        sendEventToJS("notificationOpened");
    }

    /** Sends the notification's data to JavaScript, with its values' types, once the React context is up. */
    private void sendEventToJS(String eventName) {
        Context app = mContext.getApplicationContext();
        if (!(app instanceof ReactApplication)) {
            return;
        }
        ReactContext reactContext =
                ((ReactApplication) app).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        if (reactContext == null) {
            return;
        }
        WritableMap event = Arguments.fromBundle(mNotificationProps.asBundle());
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, event);
    }
}
