package com.alrolio.chime;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoObserver;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.contentshare.ContentShareObserver;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.contentshare.ContentShareStatus;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.metric.MetricsObserver;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.Map;

/**
 * Sends a session's audio/video, metrics, video tile and content share events to JS.
 */
class AudioVideoEventsEmitter extends SessionEventsEmitter
        implements AudioVideoObserver, MetricsObserver, VideoTileObserver, ContentShareObserver {

    AudioVideoEventsEmitter(DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter, String meetingSessionId) {
        super(eventEmitter, meetingSessionId);
    }

    @Override
    public void onAudioSessionStarted(boolean reconnecting) {
        WritableMap map = payload();
        map.putBoolean("reconnecting", reconnecting);
        emit("onAudioSessionStarted", map);
    }

    @Override
    public void onAudioSessionStopped() {
        emit("onAudioSessionStopped", payload());
    }

    @Override
    public void onVideoSessionStarted() {
        emit("onVideoSessionStarted", payload());
    }

    @Override
    public void onVideoSessionStopped() {
        emit("onVideoSessionStopped", payload());
    }

    @Override
    public void onMetricsReceived(Map<String, Object> metrics) {
        WritableMap map = payload();
        map.putMap("metrics", Arguments.makeNativeMap(metrics));
        emit("onMetricsReceived", map);
    }

    @Override
    public void onVideoTileAdded(VideoTileState tileState) {
        emit("onVideoTileAdded", tile(tileState));
    }

    @Override
    public void onVideoTileRemoved(VideoTileState tileState) {
        emit("onVideoTileRemoved", tile(tileState));
    }

    @Override
    public void onContentShareStarted() {
        emit("onContentShareStarted", payload());
    }

    @Override
    public void onContentShareStopped(ContentShareStatus status) {
        WritableMap map = payload();
        map.putString("statusCode", status.getStatusCode().name());
        emit("onContentShareStopped", map);
    }

    private WritableMap tile(VideoTileState tileState) {
        WritableMap map = payload();
        map.putInt("tileId", tileState.getTileId());
        map.putString("attendeeId", tileState.getAttendeeId());
        map.putBoolean("isLocalTile", tileState.isLocalTile());
        return map;
    }
}
