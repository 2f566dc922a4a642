/*
 * ArrayList that, when linkItems is set, rewrites every ListInfo element's prevItem and nextItem
 * after each overridden mutation by walking the whole list. Each override calls super first and
 * then relink, so the links follow the order just produced.
 */
package ly.img.android.pesdk.utils

/**
 * An ArrayList for list views. With [linkItems] each item that is a [ListInfo] is told its
 * neighbours whenever the list changes.
 */
open class DataSourceArrayList<T> @JvmOverloads constructor(private val linkItems: Boolean = false) : ArrayList<T>() {

    /**
     * Implemented by elements that want to know their neighbours in the list.
     */
    interface ListInfo<T> {
        var nextItem: T?
        var prevItem: T?
        fun isLast(): Boolean
    }

    /**
     * Linking is off for this constructor, and super.addAll skips relink.
     */
    constructor(items: List<T>) : this(false) {
        super.addAll(items)
    }

    /** Replaces the content with [items]. */
    fun set(items: List<T>) {
        // Copying first keeps set(this) working. Without the copy, clearing would empty the source
        // before it was added back.
        val copy = ArrayList(items)
        super.clear()
        super.addAll(copy)
        relink()
    }

    @Suppress("UNCHECKED_CAST")
    private fun relink() {
        if (!linkItems) return
        for (i in indices) {
            // Elements that are not ListInfo are skipped but still hold positions, so a neighbour
            // may be a non-ListInfo element.
            val info = this[i] as? ListInfo<T> ?: continue
            // getOrNull gives null past either end. For [a, b, c], a gets prev null and next b,
            // and c gets prev b and next null.
            info.prevItem = getOrNull(i - 1)
            info.nextItem = getOrNull(i + 1)
        }
    }

    /**
     * Each relink walks the whole list, so adding n items one by one costs on the order of n²
     * steps, while addAll links once.
     */
    override fun add(element: T) = super.add(element).also { relink() }
    override fun add(index: Int, element: T) = super.add(index, element).also { relink() }
    override fun addAll(elements: Collection<T>) = super.addAll(elements).also { relink() }
    override fun addAll(index: Int, elements: Collection<T>) = super.addAll(index, elements).also { relink() }
    override fun set(index: Int, element: T) = super.set(index, element).also { relink() }
    override fun removeAt(index: Int) = super.removeAt(index).also { relink() }
    override fun remove(element: T) = super.remove(element).also { relink() }
    /**
     * Converting to a set makes each contains check during removal a hash lookup instead of a scan
     * of elements.
     */
    override fun removeAll(elements: Collection<T>) = super.removeAll(elements.toSet()).also { relink() }
    override fun removeIf(filter: java.util.function.Predicate<in T>) = super.removeIf(filter).also { relink() }
    /**
     * relink only touches elements still in the list, so removed elements keep the links they last
     * had.
     */
    override fun clear() = super.clear().also { relink() }
}
