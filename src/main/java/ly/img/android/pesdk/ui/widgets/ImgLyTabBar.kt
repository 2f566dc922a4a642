/*
 * A horizontal tab strip. init inflates the tab layout with a styled inflater and finds the list.
 * Assigning tabContentHolder rebuilds the adapter from its page titles and selects the first
 * title. Clicking a title sets the holder's page to that title's position.
 */
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ly.img.android.pesdk.backend.views.abstracts.ImgLyUIRelativeContainer
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.activity.ImgLyActivity
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.utils.DataSourceArrayList

open class ImgLyTabBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ImgLyUIRelativeContainer(context, attrs, defStyleAttr) {
  private val inflater: LayoutInflater
  private val listView: HorizontalListView

  init {
    inflater = ImgLyActivity.createStyledInflater(context, defStyleAttr)
    inflater.inflate(R.layout.imgly_widget_actionbar_tabs, this)
    listView = findViewById(R.id.tabList)
  }

  /**
   * Setting null leaves the current adapter in place.
   */
  var tabContentHolder: ImgLyTabContentHolder? = null
    set(value) {
      field = value
      updateTabs()
    }

  private fun updateTabs() {
    tabContentHolder?.also { tabContentHolder ->
      val adapter = DataSourceListAdapter()
      adapter.setData(DataSourceArrayList(tabContentHolder.pageTitles))
      adapter.onItemClickListener = { dsi ->
        tabContentHolder.page = adapter.getPosition(dsi)
      }
      // getOrNull makes an empty title list give no selection instead of throwing.
      adapter.selection = tabContentHolder.pageTitles.getOrNull(0)

      listView.adapter = adapter
    }
  }

}
