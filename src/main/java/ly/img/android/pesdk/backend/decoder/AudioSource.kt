/*
 * Can only be made through create, which wraps the given VideoSource unchanged.
 */
package ly.img.android.pesdk.backend.decoder

/** The audio track of a video source. */
class AudioSource private constructor(val videoSource: VideoSource) {
    companion object {
        @JvmStatic
        fun create(videoSource: VideoSource) = AudioSource(videoSource)
    }
}
