/*
 * Horizontal scroll view holding one LinearLayout row that mirrors the adapter. Setting adapter
 * registers a change listener, and every change empties the row and asks createView for one view
 * per position. Views are not reused between rebuilds; each rebuild creates all of them again.
 */
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter

/** A horizontal, scrolling row of the adapter's item views. */
class HorizontalListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HorizontalScrollView(context, attrs, defStyleAttr) {

    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

    /**
     * HorizontalScrollView takes a single direct child, so every item view goes into row.
     */
    init {
        addView(row)
    }

    var adapter: DataSourceListAdapter? = null
        set(value) {
            // Detaching from the old adapter first stops its changes from rebuilding this view.
            field?.setChangeListener(null)
            field = value
            value?.setChangeListener { rebuild() }
            // Builds the row at once. A null adapter leaves it empty.
            rebuild()
        }

    /** The item views, in list order. */
    val itemContainer: LinearLayout get() = row

    private fun rebuild() {
        row.removeAllViews()
        // With no adapter, the row stays empty after the clear above.
        val adapter = adapter ?: return
        for (i in 0 until adapter.itemCount) row.addView(adapter.createView(row, i))
    }
}
