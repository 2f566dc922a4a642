/*
 * Registry of one asset type, looked up by id.
 */
package ly.img.android.pesdk.linker

import ly.img.android.pesdk.backend.model.config.AbstractAsset

/** Assets of one type by id, in the order they were added; adding an id again replaces the entry. */
class ConfigMap<T : AbstractAsset> : Iterable<T> {
    private val map = LinkedHashMap<String, T>()

    fun add(asset: T): ConfigMap<T> {
        // An id that is already present keeps its first place in iteration, while its asset is
        // replaced.
        map[asset.id] = asset
        return this
    }

    operator fun get(id: String?): T? = map[id]

    val size: Int get() = map.size

    override fun iterator(): Iterator<T> = map.values.iterator()
}
