/*
 * Wraps TitleDataSource, a selectable tab-title item that inflates the tab layout. Two titles are
 * equal when their names match. A parcel stores only the name.
 */
package ly.img.android.pesdk.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.panels.item.AbstractItem

class ImgLyTabContent {

    class TitleDataSource(name: String) : AbstractItem(name) {
      override val layout get() = R.layout.imgly_widget_actionbar_tab
      override fun equals(other: Any?) = name == (other as? TitleDataSource)?.name
      override fun hashCode() = name?.hashCode() ?: 0

      override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
      }

      override val isSelectable: Boolean
        get() = true

      @Suppress("unused")
      companion object CREATOR : Parcelable.Creator<TitleDataSource> {

        /**
         * A null name read from the parcel becomes an empty string.
         */
        override fun createFromParcel(parcel: Parcel) = TitleDataSource(parcel.readString() ?: "")

        override fun newArray(size: Int): Array<TitleDataSource?> {
          return arrayOfNulls(size)
        }
      }
    }
}
