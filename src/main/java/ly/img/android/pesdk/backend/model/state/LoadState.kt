/*
 * Runtime state holding the loaded image or video source and its size. The size stays 0 x 0 until
 * it is set.
 */
package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.state.manager.ImglyState

/** The loaded source: an image or a video, and its size. */
class LoadState : ImglyState() {
    var imageSource: ImageSource? = null
    var videoSource: VideoSource? = null
    var sourceSize: ImageSize = ImageSize(0, 0)
}
