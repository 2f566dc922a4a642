/*
 * Lists the blend modes, each with a string id built from its name.
 */
package ly.img.android.pesdk.backend.model.constant

/** Blend modes; the id is the lower-case name. */
enum class BlendMode {
    NORMAL, SCREEN, DARKEN, LIGHTEN, OVERLAY, MULTIPLY, COLOR_BURN, HARD_LIGHT, SOFT_LIGHT;

    /**
     * SOFT_LIGHT gives soft_light.
     */
    fun getId(): String = name.lowercase()
}
