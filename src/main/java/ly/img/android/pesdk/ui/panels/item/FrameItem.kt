package ly.img.android.pesdk.ui.panels.item

import ly.img.android.pesdk.backend.decoder.ImageSource

/** A frame of the frame list, by the id of its frame asset. */
class FrameItem(id: String, nameRes: Int, thumbnailSource: ImageSource?) : AbstractIdItem(id, nameRes, thumbnailSource)
