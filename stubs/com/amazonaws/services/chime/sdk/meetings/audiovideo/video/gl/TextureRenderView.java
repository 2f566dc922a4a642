// Stand-in for the Amazon Chime SDK (device/server SDK, native media client): the SDK's texture video view (a plain FrameLayout here, no frames are drawn).
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl;

import android.content.Context;
import android.widget.FrameLayout;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoRenderView;

public class TextureRenderView extends FrameLayout implements VideoRenderView {
    public TextureRenderView(Context context) {
        super(context);
    }
}
