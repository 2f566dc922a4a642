// Stand-in for the Amazon Chime SDK (device/server SDK, native media client): the SDK's video view (a plain FrameLayout here, no frames are drawn); it keeps its mirror setting.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video;

import android.content.Context;
import android.widget.FrameLayout;

public class DefaultVideoRenderView extends FrameLayout implements VideoRenderView {
    private boolean mirror;

    public DefaultVideoRenderView(Context context) {
        super(context);
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public boolean getMirror() {
        return mirror;
    }
}
