/*
 * Binds an item according to the root view's type. A TextView gets the name; an ImageView gets the
 * thumbnail resource and the name as content description; any other view is left unchanged.
 */
package ly.img.android.pesdk.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.panels.item.AbstractItem

/** Shows the item's name in a TextView, or its thumbnail in an ImageView. */
open class DefaultViewHolder(view: View) : DataSourceListAdapter.DataSourceViewHolder<AbstractItem, Any?>(view) {
    override fun bindData(data: AbstractItem) {
        when (val v = itemView) {
            is TextView -> v.text = data.name
            is ImageView -> {
                val resId = data.getThumbnailResId()
                // A resource id of 0 means no thumbnail resource, so the ImageView keeps whatever
                // drawable it already had.
                if (resId != 0) v.setImageResource(resId)
                v.contentDescription = data.name
            }
        }
    }
}
