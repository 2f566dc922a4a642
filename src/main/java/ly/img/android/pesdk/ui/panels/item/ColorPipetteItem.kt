/*
 * ColorItem whose colour is null from construction; it reuses ColorItem's parcel layout and view
 * holder. Its own CREATOR makes unparcelled objects come back as this type rather than as a plain
 * ColorItem.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable

/** The colour entry that picks its colour from the image; it has no colour of its own. */
class ColorPipetteItem : ColorItem {
    /**
     * A null colour means SmallColorViewHolder paints no background for this entry.
     */
    constructor(nameRes: Int) : super(nameRes, null)

    private constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ColorPipetteItem> {
            override fun createFromParcel(source: Parcel) = ColorPipetteItem(source)
            override fun newArray(size: Int) = arrayOfNulls<ColorPipetteItem>(size)
        }
    }
}
