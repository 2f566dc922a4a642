package ly.img.android.pesdk.backend.model.config

import ly.img.android.pesdk.backend.decoder.ImageSource

/** A colour filter given by a lookup-table image of [horizontalTileCount] x [verticalTileCount] tiles. */
class LutColorFilterAsset(
    id: String,
    val lutSource: ImageSource,
    val horizontalTileCount: Int,
    val verticalTileCount: Int,
    val textureSize: Int
) : AbstractAsset(id)
