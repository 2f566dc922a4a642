package com.alrolio.chime;

import androidx.annotation.NonNull;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.DefaultVideoRenderView;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;

/**
 * Exposes the local camera preview to JS as ChimeCameraPreviewView: a video view, mirrored as a
 * camera preview is, that the same bind command attaches to the local video tile.
 */
public class RNChimeCameraPreviewViewManager extends RNChimeVideoRendererViewManager {

    RNChimeCameraPreviewViewManager(ReactApplicationContext context) {
        super(context);
    }

    @NonNull
    @Override
    protected DefaultVideoRenderView createViewInstance(@NonNull ThemedReactContext reactContext) {
        DefaultVideoRenderView view = super.createViewInstance(reactContext);
        view.setMirror(true);
        return view;
    }

    @NonNull
    @Override
    public String getName() {
        return "ChimeCameraPreviewView";
    }
}
