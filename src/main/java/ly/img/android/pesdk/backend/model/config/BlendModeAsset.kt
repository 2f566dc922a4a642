package ly.img.android.pesdk.backend.model.config

import ly.img.android.pesdk.backend.model.constant.BlendMode

/** A blend mode offered for overlays. */
class BlendModeAsset(id: String, val blendMode: BlendMode) : AbstractAsset(id)
