package ly.img.android.pesdk_mobile_ui_sprite_duration.panels

/** Registered for its tool id; the panel's UI is not part of this slice. */
class SpriteDurationToolPanel
