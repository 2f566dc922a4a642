/*
 * Keeps the registered assets as a settings model, with one ConfigMap per asset class.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.linker.ConfigMap

/** The registered assets, one ConfigMap per asset class. */
class AssetConfig @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {
    /**
     * These maps are not delegated values, so they are not written to a Parcel.
     */
    private val assetMaps = HashMap<Class<*>, ConfigMap<*>>()

    /**
     * Synchronized so two threads asking for a new class at once get the same map. The cast holds
     * because a map is only stored under the class it was made for.
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T : AbstractAsset> getAssetMap(assetClass: Class<T>): ConfigMap<T> =
        assetMaps.getOrPut(assetClass) { ConfigMap<T>() } as ConfigMap<T>

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AssetConfig> {
            override fun createFromParcel(source: Parcel) = AssetConfig(source)
            override fun newArray(size: Int) = arrayOfNulls<AssetConfig>(size)
        }
    }
}
