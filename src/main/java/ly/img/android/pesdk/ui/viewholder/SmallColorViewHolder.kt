/*
 * Binds a ColorItem by painting the root view's background with the asset's int colour and setting
 * the item name as content description.
 */
package ly.img.android.pesdk.ui.viewholder

import android.view.View
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.panels.item.ColorItem

/** Shows a colour item as a view filled with its colour. */
class SmallColorViewHolder(view: View) : DataSourceListAdapter.DataSourceViewHolder<ColorItem, Any?>(view) {
    override fun bindData(data: ColorItem) {
        // With a null colour, as ColorPipetteItem always has, the background is left as it was.
        data.color?.let { itemView.setBackgroundColor(it.color) }
        itemView.contentDescription = data.name
    }
}
