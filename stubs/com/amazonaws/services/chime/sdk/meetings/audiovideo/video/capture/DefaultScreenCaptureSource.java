// Stand-in for the Amazon Chime SDK (device/server SDK, native media client): the screen capture source. It keeps the projection grant it was given and tells its observers when it
// starts and stops; no screen is captured on this JVM.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture;

import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.media.projection.MediaProjectionManager;
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger;
import java.util.ArrayList;
import java.util.List;

public class DefaultScreenCaptureSource implements VideoCaptureSource {
    private final int resultCode;
    private final Intent data;
    private final List<CaptureSourceObserver> observers = new ArrayList<>();
    private boolean started;

    /**
     * Only resultCode and data are kept; the context, logger, factory, display manager and
     * projection manager are ignored, whereas the SDK's source uses them to obtain the projection
     * and set up its virtual display.
     */
    public DefaultScreenCaptureSource(Context context, Logger logger, DefaultSurfaceTextureCaptureSourceFactory factory,
            int resultCode, Intent data, DisplayManager displayManager, MediaProjectionManager projectionManager) {
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void addCaptureSourceObserver(CaptureSourceObserver observer) {
        observers.add(observer);
    }

    @Override
    public void start() {
        if (data == null) {
            for (CaptureSourceObserver observer : observers) observer.onCaptureFailed(CaptureSourceError.SystemFailure);
            return;
        }
        // No capture begins here: the flag is set and the observers are told at once, while the
        // SDK's source starts projecting the screen.
        started = true;
        for (CaptureSourceObserver observer : observers) observer.onCaptureStarted();
    }

    @Override
    public void stop() {
        if (!started) return;
        started = false;
        for (CaptureSourceObserver observer : observers) observer.onCaptureStopped();
    }

    /** Drops the observers, which is all this source holds besides its grant. */
    public void release() {
        observers.clear();
    }

    public boolean isStarted() {
        return started;
    }
}
