package ly.img.android.pesdk.ui.panels.item

/** The colour entry that picks its colour from the image; it has no colour of its own. */
class ColorPipetteItem(nameRes: Int) : ColorItem(nameRes, null)
