// Stand-in for the Amazon Chime SDK (device/server SDK, native media client): the shared EGL factory; there is no GL here, it only stands for the one factory passed around.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl;

public class DefaultEglCoreFactory implements EglCoreFactory {
}
