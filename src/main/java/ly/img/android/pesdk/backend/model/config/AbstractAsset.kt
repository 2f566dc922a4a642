package ly.img.android.pesdk.backend.model.config

/** An asset registered in the AssetConfig, looked up by its id. */
abstract class AbstractAsset(val id: String)
