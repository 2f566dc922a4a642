package ly.img.android.pesdk.backend.model.config

/** A font file under the app's assets. */
class FontAsset(id: String, val fontPath: String) : AbstractAsset(id)
