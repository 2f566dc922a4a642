/*
 * Bridges JavaScript calls to Amazon Chime SDK meeting sessions and forwards their events back to
 * JavaScript. create builds a DefaultMeetingSession, stores it in instances under a random UUID
 * and returns that id, which every audioVideo_* method, destroy and the view managers then use to
 * find the session. requestPermissions parks its promise until onRequestPermissionsResult settles
 * it. Screen sharing takes several steps: audioVideo_startScreenShare saves the message, session
 * id and projection manager in fields and opens the system consent screen. onActivityResult then
 * starts a foreground service and, one second later, initScreenShare starts capture.
 * cleanUpScreenShare undoes this when JavaScript stops the share or the host is destroyed.
 */
package com.alrolio.chime;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.media.projection.MediaProjectionManager;
import android.os.CountDownTimer;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerpolicy.DefaultActiveSpeakerPolicy;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.contentshare.ContentShareSource;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.contentshare.ContentShareStatus;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.contentshare.ContentShareStatusCode;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.CaptureSourceError;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.CaptureSourceObserver;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.DefaultScreenCaptureSource;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.DefaultSurfaceTextureCaptureSourceFactory;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.DefaultEglCoreFactory;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory;
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice;
import com.amazonaws.services.chime.sdk.meetings.session.DefaultMeetingSession;
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSession;
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration;
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionCredentials;
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionURLs;
import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger;
import com.amazonaws.services.chime.sdk.meetings.utils.logger.LogLevel;
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

@ReactModule(name = RNChimeModule.NAME)
public class RNChimeModule extends ReactContextBaseJavaModule implements PermissionListener, ActivityEventListener, LifecycleEventListener {
    static final String NAME = "RNChime";

    /**
     * One verbose console logger is shared by every session built in create and by the screen
     * capture source and its texture factory.
     */
    private final Logger logger = new ConsoleLogger(LogLevel.VERBOSE);
    /**
     * Keys are UUID strings from registerInstance, values are MeetingSessionRecord objects; create
     * adds entries, destroy removes them, and the view managers read them through getInstance.
     */
    private final Map<String, Object> instances = new HashMap<>();

    /**
     * The same factory is passed to every DefaultMeetingSession and to the surface texture factory
     * of the screen capture source.
     */
    private final EglCoreFactory eglCoreFactory = new DefaultEglCoreFactory();

    /**
     * requestPermissions asks only for the entries here that are not yet granted.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };
    /**
     * onRequestPermissionsResult ignores results that carry any other code.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 1;
    /**
     * Non-null only while a permission request is waiting for its result; requestPermissions
     * rejects new calls during that time.
     */
    private Promise requestPermissionPromise;
    /**
     * Set by audioVideo_startScreenShare and read later by initScreenShare, so a start call must
     * come before any capture result is handled.
     */
    private MediaProjectionManager mMediaProjectionManager;
    private DisplayManager mDisplayManager;
    /**
     * Sent as the "message" extra to the foreground notification service.
     */
    private String sharingScreenMessage;
    /**
     * Marks the screen capture consent activity so onActivityResult can tell its result apart from
     * others.
     */
    private static final int REQUEST_CODE_SCREEN_CAPTURE_PERMISSION = 10;
    /**
     * Session id from the latest audioVideo_startScreenShare; before any such call it is null,
     * getInstance returns null, and cleanUpScreenShare skips the session step.
     */
    private String instanceId;
    /**
     * Kept so cleanUpScreenShare can stop the same service that onActivityResult started.
     */
    private Intent notificationIntent;
    /**
     * Lists audio devices when audioVideo_listAudioDevices gets no session id.
     */
    private DeviceController deviceController;
    /**
     * Non-null from initScreenShare until cleanUpScreenShare stops and releases it.
     */
    private DefaultScreenCaptureSource screenCaptureSource;

    public RNChimeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Registering as lifecycle and activity listener is what lets onHostDestroy and
        // onActivityResult reach this module.
        reactContext.addLifecycleEventListener(this);
        reactContext.addActivityEventListener(this);

        AudioManager audioManager = (AudioManager) reactContext.getSystemService(Context.AUDIO_SERVICE);
        deviceController = new DeviceController(audioManager);
    }

    @ReactMethod
    public void requestPermissions(Promise promise) {
        if (requestPermissionPromise != null) {
            promise.reject("Invalid state", "Permissions were already requested, please wait for confirmation");
            return;
        }

        // Throws IllegalStateException with no attached or permission-aware activity; this happens
        // before the promise is stored, so no request is left pending.
        PermissionAwareActivity activity = getPermissionAwareActivity();

        List<String> permissionsToRequest = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }

        if (permissionsToRequest.isEmpty()) {
            promise.resolve(true);
        } else {
            requestPermissionPromise = promise;
            activity.requestPermissions(permissionsToRequest.toArray(new String[0]), REQUEST_CODE_PERMISSIONS, this);
        }
    }

    /**
     * Each step is guarded by a null check, so it can run when no share is active. The order is
     * fixed: first the session stops content share, then the capture source is stopped and
     * released, then the notification service stops. Both audioVideo_stopScreenShare and
     * onHostDestroy call it.
     */
    public void cleanUpScreenShare(){
        MeetingSessionRecord record = getInstance(instanceId);

        if(record != null){
            MeetingSession session = record.meetingSession;
            if(session != null){
                session.getAudioVideo().stopContentShare();
            }
        }

        if(screenCaptureSource != null){
            screenCaptureSource.stop();
            screenCaptureSource.release();
            // Clearing the field makes a second cleanup skip stop and release.
            screenCaptureSource = null;
        }

        if(notificationIntent != null){
            getReactApplicationContext().stopService(notificationIntent);
        }
    }

    /**
     * Runs from the timer in onActivityResult with the consent result code and data. It depends on
     * mMediaProjectionManager and instanceId set earlier by audioVideo_startScreenShare.
     */
    private void initScreenShare(int resultCode, Intent data){
        ReactApplicationContext applicationContext = getReactApplicationContext();
        mDisplayManager = (DisplayManager) applicationContext.getSystemService(Context.DISPLAY_SERVICE);
        DefaultScreenCaptureSource source = new DefaultScreenCaptureSource(applicationContext, logger, new DefaultSurfaceTextureCaptureSourceFactory(logger, eglCoreFactory), resultCode, data, mDisplayManager, mMediaProjectionManager);

        // The observer only logs capture events; none of them is sent to JavaScript here.
        source.addCaptureSourceObserver(new CaptureSourceObserver() {
            @Override
            public void onCaptureStarted() {
                logger.info("RNChime: Screen Capture", "started");
            }

            @Override
            public void onCaptureStopped() {
                logger.info("RNChime: Screen Capture", "stopped");
            }

            @Override
            public void onCaptureFailed(@NotNull CaptureSourceError captureSourceError) {
                logger.info("RNChime: Screen Capture", "failed " + captureSourceError);
            }
        });

        // Stored before start so cleanUpScreenShare can reach the source even if a later step
        // throws.
        screenCaptureSource = source;
        source.start();
        MeetingSessionRecord record = getInstance(instanceId);
        ContentShareSource contentShareSource = new ContentShareSource();
        contentShareSource.setVideoSource(source);
        MeetingSession session = record.meetingSession;

        // Content share status reaches JavaScript through the audioVideoEventsEmitter that create
        // registered as content share observer.
        session.getAudioVideo().startContentShare(contentShareSource);
    }
    @Override
    public void onActivityResult(Activity activity, final int requestCode, final int resultCode, final Intent data) {
        if (REQUEST_CODE_SCREEN_CAPTURE_PERMISSION == requestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ReactApplicationContext applicationContext = getReactApplicationContext();

                // Screen capture runs inside a foreground service
                notificationIntent = new Intent(applicationContext, ForegroundNotificationService.class);
                notificationIntent.putExtra("message", sharingScreenMessage);

                applicationContext.startForegroundService(notificationIntent);

                // Give the foreground service a second to start before capturing
                CountDownTimer countDownTimer = new CountDownTimer(1000, 1000) {
                    @Override
                    public void onFinish() {
                        // resultCode and data are final parameters, so the timer callback can
                        // capture them.
                        initScreenShare(resultCode, data);
                    }

                    @Override
                    public void onTick(long l) {
                    }
                };
                countDownTimer.start();
            } else if(resultCode == Activity.RESULT_CANCELED){
                MeetingSessionRecord record = getInstance(instanceId);
                record.audioVideoEventsEmitter.onContentShareStopped(new ContentShareStatus(ContentShareStatusCode.VideoServiceFailed));
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {}

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestPermissionPromise == null) {
            return false;
        }

        if (REQUEST_CODE_PERMISSIONS != requestCode) {
            return false;
        }

        boolean allGranted = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }

        Promise promise = requestPermissionPromise;
        // Cleared before resolving, so requestPermissions accepts a new request.
        requestPermissionPromise = null;
        promise.resolve(allGranted);
        return false;
    }

    private PermissionAwareActivity getPermissionAwareActivity() {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            throw new IllegalStateException("Tried to use permissions API while not attached to an Activity.");
        } else if (!(activity instanceof PermissionAwareActivity)) {
            throw new IllegalStateException("Tried to use permissions API but the host Activity doesn't implement PermissionAwareActivity.");
        } else {
            return (PermissionAwareActivity) activity;
        }
    }

    @ReactMethod
    public void create(ReadableMap options, Promise promise) {
        ReadableMap credentials = options.getMap("credentials");
        ReadableMap sessionUrls = options.getMap("sessionUrls");

        MeetingSessionConfiguration configuration = new MeetingSessionConfiguration(
                options.getString("meetingId"),
                new MeetingSessionCredentials(
                        credentials.getString("attendeeId"),
                        credentials.getString("externalUserId"),
                        credentials.getString("joinToken")
                ),
                new MeetingSessionURLs(
                        sessionUrls.getString("audioFallbackURL"),
                        sessionUrls.getString("audioHostURL"),
                        sessionUrls.getString("turnControlURL"),
                        sessionUrls.getString("signalingURL"),
                        new Function1<String, String>() {
                            @Override
                            public String invoke(String input) {
                                return input;
                            }
                        }
                )
        );

        MeetingSession meetingSession = new DefaultMeetingSession(configuration, logger, getReactApplicationContext(), eglCoreFactory);
        MeetingSessionRecord sessionRecord = new MeetingSessionRecord(meetingSession);

        // The id is needed before the emitters are built, because each emitter receives it.
        String meetingSessionId = this.registerInstance(sessionRecord);

        DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter =
                getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);

        sessionRecord.audioVideoEventsEmitter = new AudioVideoEventsEmitter(eventEmitter, meetingSessionId);
        sessionRecord.realtimeEventsEmitter = new RealtimeEventsEmitter(eventEmitter, meetingSessionId);
        sessionRecord.activeSpeakerEventsEmitter = new ActiveSpeakerEventsEmitter(eventEmitter, meetingSessionId);
        sessionRecord.deviceEventsEmitter = new DeviceEventsEmitter(eventEmitter, meetingSessionId);

        // One emitter object is registered as four observer kinds; destroy must remove it from all
        // four.
        meetingSession.getAudioVideo().addAudioVideoObserver(sessionRecord.audioVideoEventsEmitter);
        meetingSession.getAudioVideo().addMetricsObserver(sessionRecord.audioVideoEventsEmitter);
        meetingSession.getAudioVideo().addVideoTileObserver(sessionRecord.audioVideoEventsEmitter);
        meetingSession.getAudioVideo().addContentShareObserver(sessionRecord.audioVideoEventsEmitter);

        meetingSession.getAudioVideo().addRealtimeObserver(sessionRecord.realtimeEventsEmitter);
        meetingSession.getAudioVideo().addDeviceChangeObserver(sessionRecord.deviceEventsEmitter);
        meetingSession.getAudioVideo().addActiveSpeakerObserver(new DefaultActiveSpeakerPolicy(), sessionRecord.activeSpeakerEventsEmitter);

        promise.resolve(meetingSessionId);
    }

    @ReactMethod
    public void destroy(String meetingSessionId, Promise promise) {
        MeetingSessionRecord sessionRecord = removeInstance(meetingSessionId);
        if (sessionRecord == null) {
            promise.resolve(false);
            return;
        }

        AudioVideoFacade audioVideo = sessionRecord.meetingSession.getAudioVideo();

        audioVideo.removeAudioVideoObserver(sessionRecord.audioVideoEventsEmitter);
        audioVideo.removeMetricsObserver(sessionRecord.audioVideoEventsEmitter);
        audioVideo.removeVideoTileObserver(sessionRecord.audioVideoEventsEmitter);
        audioVideo.removeContentShareObserver(sessionRecord.audioVideoEventsEmitter);

        audioVideo.removeRealtimeObserver(sessionRecord.realtimeEventsEmitter);
        audioVideo.removeDeviceChangeObserver(sessionRecord.deviceEventsEmitter);
        audioVideo.removeActiveSpeakerObserver(sessionRecord.activeSpeakerEventsEmitter);

        sessionRecord.audioVideoEventsEmitter = null;
        sessionRecord.realtimeEventsEmitter = null;
        sessionRecord.activeSpeakerEventsEmitter = null;
        sessionRecord.deviceEventsEmitter = null;

        promise.resolve(true);
    }

    @ReactMethod
    public void audioVideo_listAudioDevices(String meetingSessionId, Promise promise) {
        WritableArray audioDevices = Arguments.createArray();
        if(meetingSessionId != null) {
            MeetingSessionRecord sessionRecord = getInstance(meetingSessionId);
            for (MediaDevice device : sessionRecord.meetingSession.getAudioVideo().listAudioDevices()) {
                audioDevices.pushMap(convertMediaDevice(device));
            }
        } else {

            for (MediaDevice device : deviceController.listAudioDevices()) {
                audioDevices.pushMap(convertMediaDevice(device));
            }
        }
        promise.resolve(audioDevices);
    }

    @ReactMethod
    public void audioVideo_getActiveAudioDevice(String meetingSessionId, Promise promise) {
        MeetingSessionRecord sessionRecord = getInstance(meetingSessionId);
        MediaDevice device = sessionRecord.meetingSession.getAudioVideo().getActiveAudioDevice();
        if (device != null) {
            promise.resolve(convertMediaDevice(device));
        } else {
            promise.resolve(null);
        }
    }

    @ReactMethod
    public void audioVideo_chooseAudioDevice(String meetingSessionId, ReadableMap deviceDescriptor, Promise promise) {
        MeetingSessionRecord sessionRecord = getInstance(meetingSessionId);

        MediaDevice targetDevice = null;
        for (MediaDevice device : sessionRecord.meetingSession.getAudioVideo().listAudioDevices()) {
            ReadableMap map = convertMediaDevice(device);
            if (map.equals(deviceDescriptor)) {
                targetDevice = device;
                break;
            }
        }
        sessionRecord.meetingSession.getAudioVideo().chooseAudioDevice(targetDevice);
        promise.resolve(null);
    }

    @ReactMethod
    public void audioVideo_start(String meetingSessionId, Promise promise) {
        MeetingSessionRecord sessionRecord = getInstance(meetingSessionId);
        sessionRecord.meetingSession.getAudioVideo().start();
        promise.resolve(null);
    }

    @ReactMethod
    public void audioVideo_stop(String meetingSessionId, Promise promise) {
        MeetingSessionRecord sessionRecord = getInstance(meetingSessionId);
        sessionRecord.meetingSession.getAudioVideo().stop();
        promise.resolve(null);
    }

    @ReactMethod
    public void audioVideo_realtimeLocalMute(String meetingSessionId, Promise promise) {
        MeetingSessionRecord sessionRecord = getInstance(meetingSessionId);
        // The SDK's boolean result is passed back to JavaScript as is.
        boolean result = sessionRecord.meetingSession.getAudioVideo().realtimeLocalMute();
        promise.resolve(result);
    }

    @ReactMethod
    public void audioVideo_realtimeLocalUnmute(String meetingSessionId, Promise promise) {
        MeetingSessionRecord sessionRecord = getInstance(meetingSessionId);
        boolean result = sessionRecord.meetingSession.getAudioVideo().realtimeLocalUnmute();
        promise.resolve(result);
    }

    @ReactMethod
    public void audioVideo_startLocalVideo(String meetingSessionId, Promise promise) {
        MeetingSessionRecord sessionRecord = getInstance(meetingSessionId);
        sessionRecord.meetingSession.getAudioVideo().startLocalVideo();
        promise.resolve(null);
    }

    @ReactMethod
    public void audioVideo_stopLocalVideo(String meetingSessionId, Promise promise) {
        MeetingSessionRecord sessionRecord = getInstance(meetingSessionId);
        sessionRecord.meetingSession.getAudioVideo().stopLocalVideo();
        promise.resolve(null);
    }

    @ReactMethod
    public void audioVideo_startRemoteVideo(String meetingSessionId, Promise promise) {
        MeetingSessionRecord sessionRecord = getInstance(meetingSessionId);
        sessionRecord.meetingSession.getAudioVideo().startRemoteVideo();
        promise.resolve(null);
    }

    @ReactMethod
    public void audioVideo_stopRemoteVideo(String meetingSessionId, Promise promise) {
        MeetingSessionRecord sessionRecord = getInstance(meetingSessionId);
        sessionRecord.meetingSession.getAudioVideo().stopRemoteVideo();
        promise.resolve(null);
    }

    @ReactMethod
    public void audioVideo_switchCamera(String meetingSessionId, Promise promise) {
        MeetingSessionRecord sessionRecord = getInstance(meetingSessionId);
        sessionRecord.meetingSession.getAudioVideo().switchCamera();
        promise.resolve(null);
    }

    @ReactMethod
    public void audioVideo_startScreenShare(String meetingSessionId, String messageTitle){
        ReactApplicationContext applicationContext = getReactApplicationContext();
        Activity activity = getCurrentActivity();

        sharingScreenMessage = messageTitle;
        instanceId = meetingSessionId;
        mMediaProjectionManager = (MediaProjectionManager) applicationContext.getSystemService(
                Context.MEDIA_PROJECTION_SERVICE);

        Intent screenCaptureIntent = mMediaProjectionManager.createScreenCaptureIntent();
        activity.startActivityForResult(screenCaptureIntent, REQUEST_CODE_SCREEN_CAPTURE_PERMISSION);
    }

    @ReactMethod
    public void audioVideo_stopScreenShare(Promise promise){
        cleanUpScreenShare();
        promise.resolve(null);
    }


    @ReactMethod
    public void audioVideo_unbindView(String meetingSessionId, int id, Promise promise) {
        MeetingSessionRecord sessionRecord = getInstance(meetingSessionId);
        sessionRecord.meetingSession.getAudioVideo().unbindVideoView(id);
        promise.resolve(null);
    }

    /**
     * type is written as the enum's ordinal, so the first constant maps to 0. These maps are also
     * what audioVideo_chooseAudioDevice compares against.
     */
    private static ReadableMap convertMediaDevice(MediaDevice device) {
        WritableMap deviceDescriptor = Arguments.createMap();
        deviceDescriptor.putString("id", device.getId());
        deviceDescriptor.putString("label", device.getLabel());
        deviceDescriptor.putInt("order", device.getOrder());
        deviceDescriptor.putInt("type", device.getType().ordinal());
        return deviceDescriptor;
    }

    private String registerInstance(Object instance) {
        // A random UUID keeps session ids distinct across create calls.
        String id = UUID.randomUUID().toString();
        instances.put(id, instance);
        return id;
    }

    @SuppressWarnings("unchecked")
    <T> T getInstance(String id) {
        return (T) instances.get(id);
    }

    /**
     * Returns the removed value, or null if the id was not registered.
     */
    private <T> T removeInstance(String id) {
        return (T) instances.remove(id);
    }

    @Override
    public void onHostDestroy() {
        cleanUpScreenShare();
    }

    @NotNull
    @Override
    public String getName() {
        // JavaScript finds the module under this name.
        return NAME;
    }

    @Override
    public void onHostResume() {
    }

    @Override
    public void onHostPause() {
    }
}
