// Stand-in for the Amazon Chime SDK (device/server SDK, native media client): makes the EGL contexts video is drawn with (none on this JVM).
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl;

public interface EglCoreFactory {
}
