/*
 * Holds the items of a list and the selected item, inflates and binds a view for each position,
 * and calls a single change listener whenever the data or the selection changes so the list can
 * rebuild.
 */
package ly.img.android.pesdk.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ly.img.android.pesdk.ui.panels.item.AbstractItem

/** Builds and binds the views of a list of items and tracks the selected one. */
class DataSourceListAdapter {

    /** Binds one item to its view. */
    abstract class DataSourceViewHolder<DATA, CALLBACK>(val itemView: View) {
        abstract fun bindData(data: DATA)
        open fun setSelectedState(selected: Boolean) {
            itemView.isSelected = selected
        }
    }

    private var data: List<AbstractItem> = emptyList()
    private var changeListener: (() -> Unit)? = null

    var onItemClickListener: ((AbstractItem) -> Unit)? = null

    var selection: AbstractItem? = null
        set(value) {
            // Every assignment notifies the listener, even when the item is the same.
            field = value
            changeListener?.invoke()
        }

    fun setData(list: List<AbstractItem>) {
        data = list
        changeListener?.invoke()
    }

    val itemCount get() = data.size

    fun getItem(position: Int) = data[position]

    /**
     * Uses equals, so for id items another object of the same class and id gives the same
     * position; returns -1 when the item is absent.
     */
    fun getPosition(item: AbstractItem) = data.indexOf(item)

    /** Called by the list view to rebuild its children when data or selection change. */
    fun setChangeListener(listener: (() -> Unit)?) {
        changeListener = listener
    }

    /** Inflates the item's layout and binds it through the item's view holder. */
    fun createView(parent: ViewGroup, position: Int): View {
        val item = data[position]
        val view = LayoutInflater.from(parent.context).inflate(item.layout, parent, false)
        // The item's view holder class must have a public constructor that takes a View, and its
        // bindData must accept this item.
        @Suppress("UNCHECKED_CAST")
        val holder = item.viewHolderClass.getConstructor(View::class.java).newInstance(view)
            as DataSourceViewHolder<AbstractItem, Any?>
        holder.bindData(item)
        item.onBind(view)
        // A non-selectable item is always shown unselected, even when it equals the selection.
        holder.setSelectedState(item.isSelectable && item == selection)
        view.setOnClickListener {
            // The selection is set before the click listener runs, so the listener already sees
            // the new selection.
            if (item.isSelectable) selection = item
            onItemClickListener?.invoke(item)
        }
        return view
    }
}
