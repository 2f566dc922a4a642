/*
 * Robolectric tests of the RNChime native module, driven the way JS drives it: through
 * CatalystInstance.callNativeMethod with a PromiseImpl as the last argument. Results are observed
 * through the JS calls the module makes, whose first argument is an event name starting with
 * "RNChime.". startApp builds a resumed MainActivity before each test, so the module works against
 * a live React context and a real activity for permission requests and screen capture. Sessions
 * are keyed by the id that create resolves with, and most methods take that id first.
 */
package com.alrolio.chime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import com.alrolio.MainActivity;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.DefaultAudioVideoFacade;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.UIManagerModule;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;

@RunWith(RobolectricTestRunner.class)
public class RNChimeModuleTest {
    private MainActivity activity;
    private ReactContext context;
    private CatalystInstance catalyst;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        context = ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext();
        catalyst = context.getCatalystInstance();
    }

    /**
     * Appends the promise as the last argument, where React methods take it. It then requires the
     * promise to be settled when the call returns and to be resolved, putting the rejection
     * message in the failure.
     */
    private Object call(String method, Object... args) {
        PromiseImpl promise = new PromiseImpl();
        Object[] all = new Object[args.length + 1];
        System.arraycopy(args, 0, all, 0, args.length);
        all[args.length] = promise;
        catalyst.callNativeMethod("RNChime", method, all);
        assertTrue(method + " settled", promise.isSettled());
        assertTrue(method + ": " + promise.getMessage(), promise.isResolved());
        return promise.getValue();
    }

    /**
     * Builds the create options as nested maps, with the meeting id, the attendee credentials and
     * the session URL map, and returns the id that create resolves with.
     */
    private String createSession() {
        WritableMap credentials = Arguments.createMap();
        credentials.putString("attendeeId", "att-1");
        credentials.putString("externalUserId", "user-1");
        credentials.putString("joinToken", "token");
        WritableMap urls = Arguments.createMap();
        urls.putString("audioFallbackURL", "wss://127.0.0.1/fallback");
        urls.putString("audioHostURL", "127.0.0.1:3478");
        urls.putString("turnControlURL", "https://127.0.0.1/turn");
        urls.putString("signalingURL", "wss://127.0.0.1/signal");
        WritableMap options = Arguments.createMap();
        options.putString("meetingId", "meeting-1");
        options.putMap("credentials", credentials);
        options.putMap("sessionUrls", urls);
        return (String) call("create", options);
    }

    private List<String> events() {
        List<String> events = new ArrayList<>();
        for (CatalystInstance.JSCall jsCall : catalyst.getJSCalls()) {
            // Emits from other modules are skipped; only names prefixed with RNChime. are kept,
            // each paired with its payload, in call order.
            if (jsCall.args.length > 0 && String.valueOf(jsCall.args[0]).startsWith("RNChime.")) {
                events.add(jsCall.args[0] + " " + jsCall.args[1]);
            }
        }
        return events;
    }

    @Test
    public void aSessionRunsFromCreateToDestroyAndItsEventsReachJavaScript() {
        String id = createSession();
        RNChimeModule module = catalyst.getNativeModule(RNChimeModule.class);
        // The facade is reached through the module's session record, so the test can check the
        // camera, the started state and bound views directly.
        DefaultAudioVideoFacade audioVideo = (DefaultAudioVideoFacade)
                ((MeetingSessionRecord) module.getInstance(id)).meetingSession.getAudioVideo();

        call("audioVideo_start", id);
        // Mute resolves true, and its attendee event follows the two session-started events.
        assertEquals(Boolean.TRUE, call("audioVideo_realtimeLocalMute", id));
        call("audioVideo_startLocalVideo", id);
        List<String> events = events();
        // Events are checked by position: audio start, video start, the mute, then the local tile
        // added by startLocalVideo.
        assertEquals("RNChime.onAudioSessionStarted {meetingSessionId=" + id + ", reconnecting=false}", events.get(0));
        assertEquals("RNChime.onVideoSessionStarted {meetingSessionId=" + id + "}", events.get(1));
        assertTrue(events.get(2), events.get(2).startsWith("RNChime.onAttendeesMuted {meetingSessionId=" + id));
        assertTrue(events.get(2), events.get(2).contains("attendeeId=att-1"));
        // Numbers crossing the bridge are doubles, so tile id 1 prints as 1.0.
        assertTrue(events.get(3), events.get(3).contains("tileId=1.0") && events.get(3).contains("isLocalTile=true"));

        // the video tile is bound to a view made by the view manager, through its command, and unbound from JS
        View view = context.getNativeModule(UIManagerModule.class).createView("ChimeVideoRenderView", null);
        // The command arguments are the session id and the tile id, in that order.
        ReadableArray args = Arguments.makeNativeArray(List.of(id, 1));
        com.facebook.react.uimanager.ViewManager manager = (com.facebook.react.uimanager.ViewManager)
                context.getNativeModule(UIManagerModule.class).resolveViewManager("ChimeVideoRenderView");
        // The command is sent straight to the view manager, the way a UIManager command from JS
        // reaches it.
        manager.receiveCommand(view, 0, args);
        assertSame(view, audioVideo.getBoundVideoView(1));
        call("audioVideo_unbindView", id, 1);
        assertNull(audioVideo.getBoundVideoView(1));

        call("audioVideo_switchCamera", id);
        assertFalse(audioVideo.isFrontCamera());
        call("audioVideo_stop", id);
        assertFalse(audioVideo.isStarted());

        assertEquals(Boolean.TRUE, call("destroy", id));
        // destroyed: its observers are gone, and a second destroy is answered false
        int before = events().size();
        // Starting the facade directly would emit events if the module's observers were still
        // attached, so the event count must stay the same.
        audioVideo.start();
        assertEquals(before, events().size());
        assertEquals(Boolean.FALSE, call("destroy", id));
        // a bind command that arrives after the session is gone is skipped
        manager.receiveCommand(view, 0, args);
    }

    private static AudioDeviceInfo device(int type) {
        // The builder sets only the type; the label seen in events, robolectric, comes from what
        // the builder leaves as default.
        return AudioDeviceInfoBuilder.newBuilder().setType(type).build();
    }

    @Test
    public void audioDevicesAreListedWithoutSessionAndChosenInOne() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audioManager).setOutputDevices(List.of(
                device(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE),
                device(AudioDeviceInfo.TYPE_TELEPHONY),
                device(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER),
                device(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP)));

        // no session yet: the module's own device list; the second handset and the A2DP output are left out
        ReadableArray devices = (ReadableArray) call("audioVideo_listAudioDevices", (Object) null);
        assertEquals(2, devices.size());
        assertTrue(devices.getMap(0).getString("label").endsWith(" (Handset)"));
        assertTrue(devices.getMap(1).getString("label").endsWith(" (Speaker)"));

        // a wired headset hides the handset
        List<AudioDeviceInfo> withHeadset = new ArrayList<>(List.of(
                device(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE),
                device(AudioDeviceInfo.TYPE_WIRED_HEADSET)));
        shadowOf(audioManager).setOutputDevices(withHeadset);
        // (Object) null passes one null argument, meaning no session id, rather than an empty
        // varargs array.
        devices = (ReadableArray) call("audioVideo_listAudioDevices", (Object) null);
        assertEquals(1, devices.size());
        assertTrue(devices.getMap(0).getString("label").endsWith(" (Wired Headset)"));

        String id = createSession();
        // With a session, the list comes from the session, and its second entry is the one chosen.
        ReadableArray sessionDevices = (ReadableArray) call("audioVideo_listAudioDevices", id);
        ReadableMap headset = sessionDevices.getMap(1);
        call("audioVideo_chooseAudioDevice", id, headset);
        assertEquals(headset, call("audioVideo_getActiveAudioDevice", id));
    }

    @Test
    public void aDeviceAddedToTheSystemReachesJavaScriptWithTheNewList() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audioManager).setOutputDevices(List.of(device(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER)));
        String id = createSession();
        // Passing true makes the shadow notify registered device callbacks, which is what triggers
        // the event.
        shadowOf(audioManager).addOutputDevice(device(AudioDeviceInfo.TYPE_WIRED_HEADSET), true);
        // The whole event list must be this single event, so creating the session emitted no
        // RNChime event of its own.
        assertEquals(List.of("RNChime.onAudioDeviceChanged {meetingSessionId=" + id + ", devices=[{label=robolectric, type=3.0}, {label=robolectric, type=1.0}]}"), events());
    }

    @Test
    public void permissionsAreAskedOnceAtATime() {
        PromiseImpl first = new PromiseImpl();
        // Called without the helper, because the promise stays open until the activity reports the
        // result.
        catalyst.callNativeMethod("RNChime", "requestPermissions", first);
        assertFalse(first.isSettled());
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);

        PromiseImpl second = new PromiseImpl();
        catalyst.callNativeMethod("RNChime", "requestPermissions", second);
        // A second request made while the first is open is rejected with the code Invalid state,
        // and the first is left waiting.
        assertEquals("Invalid state", second.getCode());

        // One denial among the three results is enough to resolve the first request false.
        activity.onRequestPermissionsResult(1, new String[] {"a", "b", "c"},
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Boolean.FALSE, first.getValue());

        // With all three permissions granted up front, the request resolves true at once, so the
        // helper can be used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.RECORD_AUDIO", "android.permission.CAMERA");
        assertEquals(Boolean.TRUE, call("requestPermissions"));
    }

    @Test
    public void screenShareRunsInTheForegroundServiceAndACancelIsReported() {
        String id = createSession();
        call("audioVideo_start", id);
        // Its outcome is reported through events, so it is called without the helper.
        catalyst.callNativeMethod("RNChime", "audioVideo_startScreenShare", id, "Sharing your screen");
        // The module asks for screen capture by starting an activity for result from the current
        // activity.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;

        // RESULT_OK with an empty data intent is enough to start the foreground service.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ForegroundNotificationService.class.getName(), service.getComponent().getClassName());
        assertEquals("Sharing your screen", service.getStringExtra("message"));
        // Idles the main looper for two seconds, so posted and delayed work runs before the test
        // looks for the started event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(events().toString(), events().contains("RNChime.onContentShareStarted {meetingSessionId=" + id + "}"));

        // Stop is called without a session id, yet the stopped event names the session with status
        // OK, and the service is stopped.
        call("audioVideo_stopScreenShare");
        assertTrue(events().contains("RNChime.onContentShareStopped {meetingSessionId=" + id + ", statusCode=OK}"));
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());

        // the user cancels the system's capture dialog
        catalyst.callNativeMethod("RNChime", "audioVideo_startScreenShare", id, "Sharing your screen");
        request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled result with null data reports a stop with statusCode VideoServiceFailed.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertTrue(events().contains("RNChime.onContentShareStopped {meetingSessionId=" + id + ", statusCode=VideoServiceFailed}"));
    }
}
