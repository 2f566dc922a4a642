// Stand-in for the Amazon Chime SDK (device/server SDK, native media client): the audio/video state of one session.
// It keeps the state it is told (started, muted, local video, camera, content share, chosen device, bound views)
// and calls the registered observers as each changes, and as the system's audio devices come and go; no media flows
// and no server is reached.
package com.amazonaws.services.chime.sdk.meetings.audiovideo;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerdetector.ActiveSpeakerObserver;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerpolicy.ActiveSpeakerPolicy;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.contentshare.ContentShareObserver;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.contentshare.ContentShareSource;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.contentshare.ContentShareStatus;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.contentshare.ContentShareStatusCode;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.metric.MetricsObserver;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoRenderView;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState;
import com.amazonaws.services.chime.sdk.meetings.device.DeviceChangeObserver;
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice;
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType;
import com.amazonaws.services.chime.sdk.meetings.realtime.AttendeeInfo;
import com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver;
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionCredentials;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class DefaultAudioVideoFacade implements AudioVideoFacade {
    private static final int LOCAL_TILE_ID = 1;

    private final MeetingSessionCredentials credentials;
    private final AudioManager audioManager;
    private final Set<AudioVideoObserver> audioVideoObservers = new CopyOnWriteArraySet<>();
    private final Set<MetricsObserver> metricsObservers = new CopyOnWriteArraySet<>();
    private final Set<VideoTileObserver> videoTileObservers = new CopyOnWriteArraySet<>();
    private final Set<ContentShareObserver> contentShareObservers = new CopyOnWriteArraySet<>();
    private final Set<RealtimeObserver> realtimeObservers = new CopyOnWriteArraySet<>();
    private final Set<DeviceChangeObserver> deviceChangeObservers = new CopyOnWriteArraySet<>();
    private final Set<ActiveSpeakerObserver> activeSpeakerObservers = new CopyOnWriteArraySet<>();
    private final Map<Integer, VideoRenderView> boundViews = new HashMap<>();

    private boolean started;
    private boolean muted;
    private boolean localVideo;
    private boolean remoteVideo = true;
    private boolean frontCamera = true;
    private ContentShareSource contentShareSource;
    private MediaDevice activeAudioDevice;

    public DefaultAudioVideoFacade(MeetingSessionCredentials credentials, Context context) {
        this.credentials = credentials;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void start() {
        if (started) return;
        started = true;
        for (AudioVideoObserver observer : audioVideoObservers) {
            observer.onAudioSessionStarted(false);
            observer.onVideoSessionStarted();
        }
    }

    @Override
    public void stop() {
        if (!started) return;
        if (localVideo) stopLocalVideo();
        stopContentShare();
        started = false;
        for (AudioVideoObserver observer : audioVideoObservers) {
            observer.onAudioSessionStopped();
            observer.onVideoSessionStopped();
        }
    }

    @Override public void addAudioVideoObserver(AudioVideoObserver o) { audioVideoObservers.add(o); }
    @Override public void removeAudioVideoObserver(AudioVideoObserver o) { audioVideoObservers.remove(o); }
    @Override public void addMetricsObserver(MetricsObserver o) { metricsObservers.add(o); }
    @Override public void removeMetricsObserver(MetricsObserver o) { metricsObservers.remove(o); }
    @Override public void addVideoTileObserver(VideoTileObserver o) { videoTileObservers.add(o); }
    @Override public void removeVideoTileObserver(VideoTileObserver o) { videoTileObservers.remove(o); }
    @Override public void addContentShareObserver(ContentShareObserver o) { contentShareObservers.add(o); }
    @Override public void removeContentShareObserver(ContentShareObserver o) { contentShareObservers.remove(o); }
    @Override public void addRealtimeObserver(RealtimeObserver o) { realtimeObservers.add(o); }
    @Override public void removeRealtimeObserver(RealtimeObserver o) { realtimeObservers.remove(o); }

    /** The system's device callback is registered while a device-change observer is. */
    @Override
    public void addDeviceChangeObserver(DeviceChangeObserver o) {
        if (deviceChangeObservers.isEmpty()) audioManager.registerAudioDeviceCallback(audioDeviceCallback, null);
        deviceChangeObservers.add(o);
    }

    @Override
    public void removeDeviceChangeObserver(DeviceChangeObserver o) {
        if (deviceChangeObservers.remove(o) && deviceChangeObservers.isEmpty()) {
            audioManager.unregisterAudioDeviceCallback(audioDeviceCallback);
        }
    }

    /**
     * The policy argument is ignored, so no attendee is ever scored or reported to these
     * observers; in the Chime SDK the policy decides how attendees' audio is scored for the
     * active-speaker observer.
     */
    @Override public void addActiveSpeakerObserver(ActiveSpeakerPolicy p, ActiveSpeakerObserver o) { activeSpeakerObservers.add(o); }
    @Override public void removeActiveSpeakerObserver(ActiveSpeakerObserver o) { activeSpeakerObservers.remove(o); }

    /** The output devices the system's audio manager reports. */
    @Override
    public List<MediaDevice> listAudioDevices() {
        List<MediaDevice> devices = new ArrayList<>();
        for (AudioDeviceInfo info : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            devices.add(new MediaDevice(String.valueOf(info.getProductName()), MediaDeviceType.fromAudioDeviceInfo(info.getType())));
        }
        return devices;
    }

    private final AudioDeviceCallback audioDeviceCallback = new AudioDeviceCallback() {
        @Override
        public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
            notifyAudioDeviceChange();
        }

        @Override
        public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
            notifyAudioDeviceChange();
        }
    };

    private void notifyAudioDeviceChange() {
        List<MediaDevice> devices = listAudioDevices();
        for (DeviceChangeObserver observer : deviceChangeObservers) observer.onAudioDeviceChanged(devices);
    }

    @Override
    public MediaDevice getActiveAudioDevice() {
        return activeAudioDevice;
    }

    /** A null device is ignored, as no device can be routed to. */
    @Override
    public void chooseAudioDevice(MediaDevice mediaDevice) {
        if (mediaDevice == null) return;
        activeAudioDevice = mediaDevice;
        audioManager.setSpeakerphoneOn(mediaDevice.getType() == MediaDeviceType.AUDIO_BUILTIN_SPEAKER);
    }

    /** Muting works only in a started session; answers whether it was applied. */
    @Override
    public boolean realtimeLocalMute() {
        return setMuted(true);
    }

    @Override
    public boolean realtimeLocalUnmute() {
        return setMuted(false);
    }

    private boolean setMuted(boolean mute) {
        if (!started) return false;
        if (muted == mute) return true;
        muted = mute;
        AttendeeInfo[] self = {new AttendeeInfo(credentials.getAttendeeId(), credentials.getExternalUserId())};
        for (RealtimeObserver observer : realtimeObservers) {
            if (mute) observer.onAttendeesMuted(self);
            else observer.onAttendeesUnmuted(self);
        }
        return true;
    }

    @Override
    public void startLocalVideo() {
        if (localVideo) return;
        localVideo = true;
        for (VideoTileObserver observer : videoTileObservers) observer.onVideoTileAdded(localTile());
    }

    @Override
    public void stopLocalVideo() {
        if (!localVideo) return;
        localVideo = false;
        boundViews.remove(LOCAL_TILE_ID);
        for (VideoTileObserver observer : videoTileObservers) observer.onVideoTileRemoved(localTile());
    }

    private VideoTileState localTile() {
        return new VideoTileState(LOCAL_TILE_ID, credentials.getAttendeeId(), true);
    }

    @Override
    public void startRemoteVideo() {
        remoteVideo = true;
    }

    @Override
    public void stopRemoteVideo() {
        remoteVideo = false;
    }

    @Override
    public void switchCamera() {
        // Only flips the flag that isFrontCamera reads; in the Chime SDK this switches the
        // capturing device between the front and back cameras.
        frontCamera = !frontCamera;
    }

    @Override
    public void startContentShare(ContentShareSource source) {
        contentShareSource = source;
        for (ContentShareObserver observer : contentShareObservers) observer.onContentShareStarted();
    }

    @Override
    public void stopContentShare() {
        if (contentShareSource == null) return;
        if (contentShareSource.getVideoSource() != null) contentShareSource.getVideoSource().stop();
        contentShareSource = null;
        for (ContentShareObserver observer : contentShareObservers) {
            observer.onContentShareStopped(new ContentShareStatus(ContentShareStatusCode.OK));
        }
    }

    @Override
    public void bindVideoView(VideoRenderView videoView, int tileId) {
        boundViews.put(tileId, videoView);
    }

    @Override
    public void unbindVideoView(int tileId) {
        boundViews.remove(tileId);
    }

    public VideoRenderView getBoundVideoView(int tileId) {
        return boundViews.get(tileId);
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isLocalVideoOn() {
        return localVideo;
    }

    public boolean isRemoteVideoOn() {
        return remoteVideo;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public boolean isSharingContent() {
        return contentShareSource != null;
    }
}
