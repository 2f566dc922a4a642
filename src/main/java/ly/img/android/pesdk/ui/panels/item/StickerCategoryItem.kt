package ly.img.android.pesdk.ui.panels.item

import ly.img.android.pesdk.backend.decoder.ImageSource

/** A category of the sticker list and its stickers. */
class StickerCategoryItem(id: String, nameRes: Int, thumbnailSource: ImageSource?, val stickerList: List<AbstractItem>) :
    AbstractIdItem(id, nameRes, thumbnailSource)
