/*
 * Sizes a spacer view from its SpaceItem.
 */
package ly.img.android.pesdk.ui.viewholder

import android.view.View
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.panels.item.SpaceItem

/** Gives a space item's view the item's size. */
class SpaceFillViewHolder(view: View) : DataSourceListAdapter.DataSourceViewHolder<SpaceItem, Any?>(view) {
    override fun bindData(data: SpaceItem) {
        // A minimum only, so content may still make the view wider. The value is in pixels.
        itemView.minimumWidth = data.size
    }
}
