/*
 * Describes an overlay asset by id and image resource, with its default blend mode and intensity.
 * The shared none entry uses resource 0, NORMAL and intensity 1.
 */
package ly.img.android.pesdk.backend.model.config

import ly.img.android.pesdk.backend.model.constant.BlendMode

/** An overlay image laid over the photo with a blend mode and an intensity. */
class OverlayAsset(id: String, val overlayResId: Int, val defaultBlendMode: BlendMode, val defaultIntensity: Float) : AbstractAsset(id) {
    companion object {
        /** The "no overlay" entry. */
        @JvmField
        val NONE_BACKDROP = OverlayAsset("imgly_overlay_none", 0, BlendMode.NORMAL, 1f)
    }
}
