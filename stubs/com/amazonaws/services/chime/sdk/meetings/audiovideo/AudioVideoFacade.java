// Stand-in for the Amazon Chime SDK (device/server SDK, native media client): the audio/video controls of a session.
package com.amazonaws.services.chime.sdk.meetings.audiovideo;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerdetector.ActiveSpeakerObserver;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerpolicy.ActiveSpeakerPolicy;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.contentshare.ContentShareObserver;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.contentshare.ContentShareSource;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.metric.MetricsObserver;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoRenderView;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver;
import com.amazonaws.services.chime.sdk.meetings.device.DeviceChangeObserver;
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice;
import com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver;
import java.util.List;

/**
 * Declares only a subset of the Chime SDK's AudioVideoFacade, which also has methods such as
 * realtimeSendDataMessage.
 */
public interface AudioVideoFacade {
    void start();

    void stop();

    void addAudioVideoObserver(AudioVideoObserver observer);

    void removeAudioVideoObserver(AudioVideoObserver observer);

    void addMetricsObserver(MetricsObserver observer);

    void removeMetricsObserver(MetricsObserver observer);

    void addVideoTileObserver(VideoTileObserver observer);

    void removeVideoTileObserver(VideoTileObserver observer);

    void addContentShareObserver(ContentShareObserver observer);

    void removeContentShareObserver(ContentShareObserver observer);

    void addRealtimeObserver(RealtimeObserver observer);

    void removeRealtimeObserver(RealtimeObserver observer);

    void addDeviceChangeObserver(DeviceChangeObserver observer);

    void removeDeviceChangeObserver(DeviceChangeObserver observer);

    void addActiveSpeakerObserver(ActiveSpeakerPolicy policy, ActiveSpeakerObserver observer);

    void removeActiveSpeakerObserver(ActiveSpeakerObserver observer);

    List<MediaDevice> listAudioDevices();

    MediaDevice getActiveAudioDevice();

    void chooseAudioDevice(MediaDevice mediaDevice);

    boolean realtimeLocalMute();

    boolean realtimeLocalUnmute();

    void startLocalVideo();

    void stopLocalVideo();

    void startRemoteVideo();

    void stopRemoteVideo();

    void switchCamera();

    void startContentShare(ContentShareSource source);

    void stopContentShare();

    void bindVideoView(VideoRenderView videoView, int tileId);

    void unbindVideoView(int tileId);
}
