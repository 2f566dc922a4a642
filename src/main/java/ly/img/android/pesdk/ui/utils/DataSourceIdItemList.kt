/*
 * DataSourceArrayList of id items with lookup by id string.
 */
package ly.img.android.pesdk.ui.utils

import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.utils.DataSourceArrayList

/** A list of id items that can be searched by id. */
class DataSourceIdItemList<T : AbstractIdItem> : DataSourceArrayList<T>() {
    /**
     * Linear scan that returns the first match, so with duplicate ids the earliest wins. It
     * returns null when nothing matches.
     */
    fun findById(id: String?): T? = firstOrNull { it.id == id }
}
