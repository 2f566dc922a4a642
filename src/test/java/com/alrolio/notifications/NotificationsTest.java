/*
 * Drives the app's push notification flow end to end under Robolectric. Payload bundles go through
 * PushNotification.get and onReceived. The tests then check what the notification manager stored
 * in its Room database, what it posted to the shadow notification tray, the BI records it logged,
 * and the events sent to JavaScript. Storing and posting happen off the main thread, so each check
 * polls with waitFor, which also idles the main looper where broadcasts and delete intents are
 * delivered. Before and after every test the database and channel singletons are released. Clicks
 * are simulated by launching MainActivity with a posted notification's saved content intent, and
 * dismissals by cancelling it and sending its delete intent.
 */
package com.alrolio.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import androidx.core.app.NotificationCompat;
import com.alrolio.MainActivity;
import com.alrolio.notifications.channels.NotificationChannelsManager;
import com.alrolio.notifications.storage.actions.RoomNotificationStorageActions;
import com.alrolio.notifications.storage.db.WixNotificationsDB;
import com.alrolio.notifications.storage.models.WixNotificationPayload;
import com.alrolio.reactnativenotifications.core.notification.PushNotification;
import com.alrolio.utilities.SingleParamSingletonHolder;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * Pushes reach the app as the notifications library hands them on (PushNotification.get, then onReceived) with
 * no activity resumed, i.e. in the background; clicks and dismissals fire the posted notifications' own intents.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    /**
     * Base id of the predefined channel; the id a notification is posted on is this base plus "_"
     * and the recorded channel version, e.g. GENERAL + "_80720".
     */
    private static final String GENERAL = "notificationchannelid_general";
    /**
     * A single worker shared by every test in the class, used for database reads because Room
     * answers them off the main thread only.
     */
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();
    /**
     * Both are reset in setUp; tray is the shadow of the system NotificationManager, from which
     * posted notifications are read by tag with id 0.
     */
    private Application app;
    private ShadowNotificationManager tray;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The database and channel singletons outlive Robolectric's per-test application: make them anew for
        // this one, as WixApplication.onCreate wires them.
        releaseSingletons();
        // Must come after releaseSingletons so the database and channel manager are built for the
        // current application.
        restartManager();
        tray = shadowOf(app.getSystemService(NotificationManager.class));
    }

    /** What WixApplication.onCreate does for notifications. */
    private void restartManager() {
        // Gives the manager the base context and storage actions built on the DAO of the freshly
        // fetched database; the channel test calls it again to mimic a new start over existing
        // preferences and channels.
        WixNotificationManager.getInstance().initialize(app.getBaseContext(), new RoomNotificationStorageActions(
                WixNotificationsDB.Companion.getInstance(app.getBaseContext()).wixNotificationsDAO(),
                new DefaultDispatcherProvider()));
    }

    @After
    public void tearDown() throws Exception {
        // Closing and clearing here keeps this test's database instance from being reused by the
        // next test.
        releaseSingletons();
    }

    @Test
    public void backgroundPushIsStoredAndPostedThenGroupedUnderASummary() throws Exception {
        // A single push in g1 without a subgroup is stored and posted under its own id, on the
        // versioned general channel, with BigTextStyle and the markup stripped from its text.
        receive(push("A", "g1", "", "", 1000).text("<b>Paid</b>"));

        waitFor(() -> posted("A") != null);
        assertEquals(List.of("A"), storedIds());
        Notification single = posted("A");
        assertEquals(GENERAL + "_80720", single.getChannelId());
        assertEquals("g1", single.getGroup());
        assertEquals("Paid", single.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("android.app.Notification$BigTextStyle", single.extras.getString(Notification.EXTRA_TEMPLATE));
        // With only one notification in g1, no summary is posted yet.
        assertNull(posted("g1_summary"));

        // B and C share subgroup s1 and InboxStyle, so they are posted together under tag g1_s1
        // with their texts as lines in arrival order; D alone in s2 is posted as g1_s2 in
        // messaging style.
        receive(push("B", "g1", "s1", "InboxStyle", 2000).text("first"));
        receive(push("C", "g1", "s1", "InboxStyle", 3000).text("second"));
        receive(push("D", "g1", "s2", "MessagingStyle", 4000).text("hello"));

        waitFor(() -> posted("g1_s2") != null);
        assertEquals(List.of("A", "B", "C", "D"), storedIds());
        CharSequence[] lines = posted("g1_s1").extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        assertEquals("[first, second]", java.util.Arrays.toString(lines));
        NotificationCompat.MessagingStyle messaging =
                NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(posted("g1_s2"));
        assertEquals("hello", messaging.getMessages().get(0).getText().toString());
        Notification summary = posted("g1_summary");
        assertTrue((summary.flags & Notification.FLAG_GROUP_SUMMARY) != 0);
        assertEquals("g1", summary.getGroup());
        // The summary text is the payload's groupName, "Orders".
        assertEquals("Orders", summary.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
        // Four posted entries: A, g1_s1, g1_s2 and the group summary.
        assertEquals(4, tray.size());
    }

    @Test
    public void silentAndIncompletePushesAreNotPosted() throws Exception {
        // A silent push, then one with a blank id and no channelId, then a valid one; only A is
        // stored and posted.
        receive(push("S", "g1", "", "", 1000).type("silent"));
        Payload incomplete = push(" ", "g1", "", "", 2000);
        incomplete.bundle.remove("channelId");
        receive(incomplete);
        receive(push("A", "g1", "", "", 3000));

        waitFor(() -> posted("A") != null);
        assertEquals(List.of("A"), storedIds());
        assertEquals(1, tray.size());
        // BI records come in receive order: the silent push, the incomplete one, then A with no
        // error.
        List<Map<?, ?>> bi = biEvents("notificationReceived");
        assertEquals("Silent notification", bi.get(0).get("error"));
        assertEquals("Invalid payload-missing mandatory fields", bi.get(1).get("error"));
        assertNull(bi.get(2).get("error"));
        // The missing-fields log names both fields, since the id is blank and the channel was
        // removed.
        assertTrue(errorLogs().stream().anyMatch(m -> m.startsWith("MissingFieldsError")
                && m.contains("(notificationId, channelId)")));
    }

    @Test
    public void openingANotificationRemovesItAndOpeningTheSummaryRemovesItsGroup() throws Exception {
        receive(push("A", "g1", "", "", 1000));
        receive(push("B", "g1", "", "", 2000));
        receive(push("C", "g1", "", "", 3000));
        waitFor(() -> posted("C") != null && posted("g1_summary") != null);

        // Launching MainActivity with B's click intent opens it: B leaves storage and the tray,
        // while the g1 summary stays for A and C.
        ActivityController<MainActivity> activity =
                Robolectric.buildActivity(MainActivity.class, clickIntent(posted("B"))).setup();

        waitFor(() -> storedIds().equals(List.of("A", "C")) && posted("B") == null);
        assertNotNull(posted("g1_summary"));
        // The same activity, given the summary's click intent as a new intent, opens the whole
        // group and clears every stored id and posted notification.
        activity.pause().newIntent(clickIntent(posted("g1_summary"))).resume();
        waitFor(() -> storedIds().isEmpty() && tray.size() == 0);
        CatalystInstance catalyst = ((ReactApplication) app).getReactNativeHost().getReactInstanceManager()
                .getCurrentReactContext().getCatalystInstance();
        assertTrue(catalyst.getJSCalls().stream().anyMatch(call -> call.toString().contains("notificationOpened")));
    }

    @Test
    public void aPushWhileTheAppIsOpenReachesJavaScriptUnposted() throws Exception {
        // With MainActivity resumed from the launcher intent, the push reaches JavaScript as a
        // notificationReceived event and nothing is posted.
        Robolectric.buildActivity(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        receive(push("F", "g1", "", "", 1000));
        assertEquals("F", lastJsEvent("notificationReceived").get("notificationId"));
        assertEquals(0, tray.size());
    }

    @Test
    public void anOpenedGroupReachesJavaScriptWithItsValuesTypes() throws Exception {
        receive(push("A", "g1", "", "", 1000));
        receive(push("B", "g1", "", "", 2000));
        waitFor(() -> posted("g1_summary") != null);
        Robolectric.buildActivity(MainActivity.class, clickIntent(posted("g1_summary"))).setup();
        // related_ids lists the group's stored ids oldest first, and isGroup arrives as a boolean
        // although every payload value is a string.
        Map<String, Object> opened = lastJsEvent("notificationOpened");
        assertEquals(List.of("A", "B"), opened.get("related_ids"));
        assertEquals(Boolean.TRUE, opened.get("isGroup"));
    }

    @Test
    public void dismissingASingleASubGroupAndAGroupRemovesThemFromStorage() throws Exception {
        // g1 holds A plus subgroup s1 (B, C); g2 holds D and E; each group gets a summary.
        receive(push("A", "g1", "", "", 1000));
        receive(push("B", "g1", "s1", "", 2000));
        receive(push("C", "g1", "s1", "", 3000));
        receive(push("D", "g2", "", "", 4000));
        receive(push("E", "g2", "", "", 5000));
        waitFor(() -> posted("g2_summary") != null);
        assertNotNull(posted("g1_summary"));

        // Dismissing A removes it from storage, and the wait also requires the g1 summary to be
        // withdrawn.
        dismiss("A");
        waitFor(() -> storedIds().equals(List.of("B", "C", "D", "E")) && posted("g1_summary") == null);
        // Dismissing the subgroup's notification removes both its members; dismissing g2's summary
        // removes the whole group and empties the tray.
        dismiss("g1_s1");
        waitFor(() -> storedIds().equals(List.of("D", "E")));
        dismiss("g2_summary");
        waitFor(() -> storedIds().isEmpty() && tray.size() == 0);
    }

    @Test
    public void channelsAreVersionedSetFromJavaScriptAndTheirBlockingReported() throws Exception {
        // the predefined channel is kept while its recorded version holds (a user's block stays) ...
        assertEquals(80720, app.getSharedPreferences("notification_channels", 0).getInt(GENERAL, 0));
        // The preferences file notification_channels keeps one version per base id; a user's
        // IMPORTANCE_NONE is set here and must survive the reinitialization below.
        channel(GENERAL + "_80720").setImportance(NotificationManager.IMPORTANCE_NONE);
        restartManager();
        assertEquals(NotificationManager.IMPORTANCE_NONE, channel(GENERAL + "_80720").getImportance());
        // ... and the channel of an older version is replaced by the current one
        app.getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel(GENERAL + "_1", "General", NotificationManager.IMPORTANCE_HIGH));
        app.getSharedPreferences("notification_channels", 0).edit().putInt(GENERAL, 1).commit();
        // Reinitializing over an older recorded version deletes that channel, creates the current
        // one and records the current version again.
        restartManager();
        assertNull(channel(GENERAL + "_1"));
        assertNotNull(channel(GENERAL + "_80720"));
        assertEquals(80720, app.getSharedPreferences("notification_channels", 0).getInt(GENERAL, 0));

        // the user's importance of the old general channel goes over to the channels JavaScript sets
        channel(GENERAL + "_80720").setImportance(NotificationManager.IMPORTANCE_HIGH);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(MainActivity.class, launcher).setup();
        CatalystInstance catalyst = ((ReactApplication) app).getReactNativeHost().getReactInstanceManager()
                .getCurrentReactContext().getCatalystInstance();
        // Two channels as JavaScript sends them: each becomes its id plus "_general". orders keeps
        // its given name, while chat_messages has none and gets its id with underscores turned
        // into spaces, "chat messages".
        WritableArray channels = Arguments.createArray();
        WritableMap orders = Arguments.createMap();
        orders.putString("id", "orders");
        orders.putString("name", "Orders");
        channels.pushMap(orders);
        WritableMap chat = Arguments.createMap();
        chat.putString("id", "chat_messages");
        channels.pushMap(chat);
        catalyst.callNativeMethod("Utilities", "setNotificationChannels", channels);

        // Setting channels from JavaScript deletes the old general channel.
        assertNull(channel(GENERAL + "_80720"));
        assertEquals("Orders", channel("orders_general").getName().toString());
        assertEquals("chat messages", channel("chat_messages_general").getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel("chat_messages_general").getImportance());

        // Blocking orders_general makes a push for channel orders be refused with a BI error
        // instead of posted.
        channel("orders_general").setImportance(NotificationManager.IMPORTANCE_NONE);
        receive(push("A", "g1", "", "", 1000).channel("orders"));
        assertEquals("Android category is blocked", biEvents("notificationReceived").get(0).get("error"));
        // The same broadcast the system sends when a channel's block state changes; after idling,
        // a permissionStateChanged record carries that channel id and blocked true.
        Intent blocked = new Intent(NotificationManager.ACTION_NOTIFICATION_CHANNEL_BLOCK_STATE_CHANGED)
                .setPackage(app.getPackageName())
                .putExtra(NotificationManager.EXTRA_NOTIFICATION_CHANNEL_ID, "orders_general")
                .putExtra(NotificationManager.EXTRA_BLOCKED_STATE, true);
        app.sendBroadcast(blocked);
        shadowOf(Looper.getMainLooper()).idle();
        Map<?, ?> changed = biEvents("permissionStateChanged").get(0);
        assertEquals("orders_general", changed.get("channelId"));
        assertEquals(Boolean.TRUE, changed.get("blocked"));

        PromiseImpl promise = new PromiseImpl();
        // The value is read straight after the call; the map holds an overall isAllowed plus one
        // entry per channel id, each with its own isAllowed and alert.
        catalyst.callNativeMethod("Utilities", "getDetailedPushPermissionState", promise);
        ReadableMap state = (ReadableMap) promise.getValue();
        assertTrue(state.getBoolean("isAllowed"));
        assertFalse(state.getMap("channels").getMap("orders_general").getBoolean("isAllowed"));
        assertTrue(state.getMap("channels").getMap("chat_messages_general").getBoolean("isAllowed"));
        assertTrue(state.getMap("channels").getMap("chat_messages_general").getBoolean("alert"));

        // With app notifications disabled, pushes fail with a different error and the overall
        // isAllowed turns false.
        tray.setNotificationsEnabled(false);
        receive(push("B", "g1", "", "", 2000).channel("chat_messages"));
        assertEquals("Push notifications are not enabled", biEvents("notificationReceived").get(1).get("error"));
        promise = new PromiseImpl();
        catalyst.callNativeMethod("Utilities", "getDetailedPushPermissionState", promise);
        assertFalse(((ReadableMap) promise.getValue()).getBoolean("isAllowed"));
    }

    // --- helpers

    /** A push payload as the server sends it: every field, strings only. */
    private static final class Payload {
        /**
         * Builder calls overwrite single extras and return this, so one can be chained onto
         * push(...).
         */
        final Bundle bundle = new Bundle();

        Payload text(String text) { bundle.putString("contentText", text); return this; }
        Payload type(String type) { bundle.putString("type", type); return this; }
        Payload channel(String id) { bundle.putString("channelId", id); return this; }
    }

    private static Payload push(String id, String groupKey, String subGroupKey, String style, long sentTime) {
        Payload payload = new Payload();
        // Each listed optional field is put with an empty value; the mandatory ones follow, and
        // builder calls may replace any of them afterwards.
        for (String field : new String[] {"pingCorrelationId", "subGroupTitle", "senderId", "contentTextMany",
                "icon", "deeplink", "groupDeeplink", "subGroupDeeplink", "data", "type", "extraMetaData"}) {
            payload.bundle.putString(field, "");
        }
        payload.bundle.putString("notificationId", id);
        payload.bundle.putString("groupKey", groupKey);
        payload.bundle.putString("groupName", "Orders");
        payload.bundle.putString("subGroupKey", subGroupKey);
        payload.bundle.putString("style", style);
        payload.bundle.putString("contentTitle", "Order " + id);
        payload.bundle.putString("contentText", "text " + id);
        payload.bundle.putString("sound", "general");
        payload.bundle.putString("channelId", GENERAL);
        // Tests pass rising sentTime values, matching the oldest-first order storedIds reports.
        payload.bundle.putString("sentTime", String.valueOf(sentTime));
        return payload;
    }

    private void receive(Payload payload) {
        PushNotification.get(app, payload.bundle).onReceived();
    }

    /** The data of the last device event of that name sent to JavaScript. */
    private Map<String, Object> lastJsEvent(String name) {
        List<CatalystInstance.JSCall> calls = ((ReactApplication) app).getReactNativeHost().getReactInstanceManager()
                .getCurrentReactContext().getCatalystInstance().getJSCalls();
        Map<String, Object> data = null;
        for (CatalystInstance.JSCall call : calls) {
            // Scans every call and keeps the last whose first argument is the name, so the latest
            // event wins; null is returned when none matched.
            if (name.equals(call.args[0])) data = ((ReadableMap) call.args[1]).toHashMap();
        }
        return data;
    }

    private Notification posted(String tag) {
        // Tags used here: a single notification's id, groupKey_subGroupKey for a subgroup, and
        // groupKey_summary for a group summary.
        return tray.getNotification(tag, 0);
    }

    private static Intent clickIntent(Notification notification) {
        // getSavedIntents returns every intent the PendingIntent holds; the last one is taken as
        // the click intent.
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }

    /** As the system does when the user swipes a notification away: it goes, and its delete intent is sent. */
    private void dismiss(String tag) throws PendingIntent.CanceledException {
        Notification notification = posted(tag);
        // The notification is read before cancelling because posted(tag) gives null afterwards;
        // idling then delivers the delete broadcast on the main looper.
        app.getSystemService(NotificationManager.class).cancel(tag, 0);
        notification.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NotificationChannel channel(String id) {
        return app.getSystemService(NotificationManager.class).getNotificationChannel(id);
    }

    /** The stored ids, oldest first (Room answers off the main thread only). */
    private List<String> storedIds() {
        try {
            // get() blocks until the worker's query finishes; any failure is rethrown as an
            // AssertionError so the test fails with its cause.
            List<WixNotificationPayload> all = BACKGROUND.submit(() ->
                    WixNotificationsDB.Companion.getInstance(app).wixNotificationsDAO().getAllNotifications()).get();
            List<String> ids = new ArrayList<>();
            all.forEach(p -> ids.add(p.getNotificationId()));
            return ids;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static List<Map<?, ?>> biEvents(String event) {
        List<Map<?, ?>> events = new ArrayList<>();
        // Each BI record is logged as a JSON object under BI_TAG; Gson parses it into a map, where
        // JSON booleans come back as Boolean, and only records whose "event" matches are kept.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(WixNotificationManager.BI_TAG)) {
            Map<?, ?> record = new Gson().fromJson(item.msg, Map.class);
            if (event.equals(record.get("event"))) {
                events.add(record);
            }
        }
        return events;
    }

    private static List<String> errorLogs() {
        List<String> messages = new ArrayList<>();
        ShadowLog.getLogsForTag("WixNotificationsError").forEach(item -> messages.add(item.msg));
        return messages;
    }

    /** The manager stores and posts off the main thread; broadcasts are delivered on it. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to ten seconds, idling the main looper each round; a condition
        // already true returns at once without idling.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void releaseSingletons() throws Exception {
        // Clears the holder's instance field on both companions, closing the database first if one
        // was open, so the next getInstance builds new ones.
        Field instance = SingleParamSingletonHolder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        WixNotificationsDB db = (WixNotificationsDB) instance.get(WixNotificationsDB.Companion);
        if (db != null) {
            db.close();
        }
        instance.set(WixNotificationsDB.Companion, null);
        instance.set(NotificationChannelsManager.Companion, null);
    }
}
