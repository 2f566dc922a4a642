package ly.img.android.pesdk.ui.panels.item

import ly.img.android.pesdk.backend.decoder.ImageSource

/** A folder of items in a list. */
class FolderItem(id: String, nameRes: Int, thumbnailSource: ImageSource, val itemList: List<AbstractItem>) :
    AbstractIdItem(id, nameRes, thumbnailSource)
