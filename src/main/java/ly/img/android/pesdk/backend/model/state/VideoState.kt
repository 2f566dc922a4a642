/*
 * Runtime state of video preview playback.
 */
package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.state.manager.ImglyState

/** Playback state of the video preview. */
class VideoState : ImglyState() {
    var durationInNano: Long = 0

    var isPlaying = false
        private set

    /**
     * The flag is set before the event is sent, so listeners already see the new value.
     */
    fun startVideo() {
        isPlaying = true
        dispatchEvent("VideoState.VIDEO_START")
    }

    fun stopVideo() {
        isPlaying = false
        dispatchEvent("VideoState.VIDEO_STOP")
    }
}
