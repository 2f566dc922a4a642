package ly.img.android.pesdk.ui.panels

/** Registered for its tool id; the panel's UI is not part of this slice. */
class AdjustmentToolPanel
