/*
 * List entry for a filter, keyed by a string id and a name resource, with no thumbnail. Fields and
 * parcel writing are inherited, so CREATOR only decides which class a parcel is rebuilt as.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable

/** A filter of the filter list, by the id of its filter asset. */
class FilterItem : AbstractIdItem {
    constructor(id: String, nameRes: Int) : super(id, nameRes, null)

    private constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterItem> {
            override fun createFromParcel(source: Parcel) = FilterItem(source)
            override fun newArray(size: Int) = arrayOfNulls<FilterItem>(size)
        }
    }
}
