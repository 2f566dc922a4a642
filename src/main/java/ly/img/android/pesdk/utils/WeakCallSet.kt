/*
 * Listener set whose entries are weak keys of a WeakHashMap, so listeners that are garbage
 * collected drop out. All access is synchronized, and iteration runs over a copy.
 */
package ly.img.android.pesdk.utils

import java.util.Collections
import java.util.WeakHashMap

/** A set of listeners held weakly, iterated in a snapshot. */
open class WeakCallSet<T : Any> : Iterable<T> {
    private val set = Collections.newSetFromMap(WeakHashMap<T, Boolean>())

    @Synchronized
    fun add(item: T) {
        set.add(item)
    }

    @Synchronized
    fun remove(item: T) {
        set.remove(item)
    }

    @Synchronized
    override fun iterator(): Iterator<T> = set.toList().iterator()
}
