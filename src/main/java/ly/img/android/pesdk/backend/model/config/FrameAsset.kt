/*
 * Describes a frame asset by id, with an optional patch frame and a relative border width; the
 * shared none entry has no patch frame and width 0.
 */
package ly.img.android.pesdk.backend.model.config

import ly.img.android.pesdk.backend.frame.CustomPatchFrameAsset

/** A frame; [relativeWidth] is the border width as a part of the image's shorter side. */
class FrameAsset(id: String, val patchFrame: CustomPatchFrameAsset?, val relativeWidth: Float) : AbstractAsset(id) {
    companion object {
        /** The "no frame" entry. */
        @JvmField
        val NONE_FRAME = FrameAsset("imgly_frame_none", null, 0f)
    }
}
