/*
 * Describes one frame edge as optional end caps around a required middle image.
 */
package ly.img.android.pesdk.backend.frame

import ly.img.android.pesdk.backend.decoder.ImageSource

/** One frame edge: optional start cap, middle image with its tile mode, optional end cap. */
class FrameImageGroup(
    val startImage: ImageSource?,
    val midImage: ImageSource,
    val midTileMode: FrameTileMode,
    val endImage: ImageSource?
) {
    /**
     * Builds an edge that has no caps.
     */
    constructor(midImage: ImageSource, midTileMode: FrameTileMode) : this(null, midImage, midTileMode, null)
}
