package ly.img.android.pesdk.ui.panels.item

import ly.img.android.pesdk.backend.decoder.ImageSource

/** The entry that lets the user add a sticker of their own. */
class PersonalStickerAddItem(id: String, nameRes: Int, thumbnailSource: ImageSource?) : AbstractIdItem(id, nameRes, thumbnailSource)
