/*
 * Id-keyed entry with a required thumbnail that groups other list items in itemList.
 */
package ly.img.android.pesdk.ui.panels.item

import ly.img.android.pesdk.backend.decoder.ImageSource

/** A folder of items in a list; it keeps its own copy of the items it is given. */
class FolderItem(id: String, nameRes: Int, thumbnailSource: ImageSource, itemList: List<AbstractItem>) :
    AbstractIdItem(id, nameRes, thumbnailSource) {
    /**
     * The copy is taken at construction, so later changes to the caller's list do not show here;
     * the items themselves are shared.
     */
    val itemList: List<AbstractItem> = ArrayList(itemList)
}
