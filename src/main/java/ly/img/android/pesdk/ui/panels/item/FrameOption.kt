package ly.img.android.pesdk.ui.panels.item

import ly.img.android.pesdk.backend.decoder.ImageSource

/** An option of the frame tool. */
class FrameOption(id: Int, nameRes: Int, thumbnailSource: ImageSource) : OptionItem(id, nameRes, thumbnailSource)
