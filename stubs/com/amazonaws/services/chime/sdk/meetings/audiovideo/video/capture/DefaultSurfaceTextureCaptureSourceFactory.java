// Stand-in for the Amazon Chime SDK (device/server SDK, native media client): makes the surfaces captured frames are drawn into (none here).
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory;
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger;

public class DefaultSurfaceTextureCaptureSourceFactory {
    /**
     * Both arguments are dropped, whereas the SDK's factory keeps them to build its capture
     * surfaces.
     */
    public DefaultSurfaceTextureCaptureSourceFactory(Logger logger, EglCoreFactory eglCoreFactory) {
    }
}
