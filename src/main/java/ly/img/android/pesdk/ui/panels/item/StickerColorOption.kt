package ly.img.android.pesdk.ui.panels.item

/** The ink (1) or tint (2) colour option of a sticker, showing the current [color]. */
class StickerColorOption(id: Int, var color: Int) :
    OptionItem(id, StickerOption.getNameRes(id), null)
