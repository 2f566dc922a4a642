/*
 * Exposes the SDK's DefaultVideoRenderView to React Native as ChimeVideoRenderView. It handles one
 * command, audioVideo_bindView. That command looks up the meeting session by id in RNChimeModule
 * and binds the given video tile to this view.
 */
package com.alrolio.chime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.DefaultVideoRenderView;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

import java.util.Collections;
import java.util.Map;

public class RNChimeVideoRendererViewManager extends SimpleViewManager<DefaultVideoRenderView> {
    /**
     * getCommandsMap maps this name to id 0, so JavaScript dispatches by name and receiveCommand
     * matches the id.
     */
    private static final String CMD_BIND_VIEW_NAME = "audioVideo_bindView";
    private static final int CMD_BIND_VIEW_ID = 0;

    /**
     * Used when a command arrives to fetch RNChimeModule, which holds the session registry.
     */
    private final ReactApplicationContext context;

    RNChimeVideoRendererViewManager(ReactApplicationContext context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected DefaultVideoRenderView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new DefaultVideoRenderView(reactContext);
    }


    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        return Collections.singletonMap(CMD_BIND_VIEW_NAME, CMD_BIND_VIEW_ID);
    }

    /**
     * Expected args: [meetingSessionId, tileId]. If the session is no longer registered in
     * RNChimeModule, the lookup returns null and the bind is skipped.
     */
    @Override
    public void receiveCommand(@NonNull DefaultVideoRenderView root, int commandId, @Nullable ReadableArray args) {
        switch (commandId) {
            case CMD_BIND_VIEW_ID:
                String meetingSessionId = args.getString(0);
                int tileId = args.getInt(1);

                // Fetching the module per command means sessions registered after the view was
                // created are still found.
                RNChimeModule module  = context.getNativeModule(RNChimeModule.class);
                MeetingSessionRecord sessionRecord = module.getInstance(meetingSessionId);
                if (sessionRecord != null) {
                    sessionRecord.meetingSession.getAudioVideo().bindVideoView(root, tileId);
                }
                break;
        }
    }


    @NonNull
    @Override
    public String getName() {
        return "ChimeVideoRenderView";
    }
}
