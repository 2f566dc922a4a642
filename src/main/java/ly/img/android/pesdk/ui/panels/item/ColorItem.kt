/*
 * Tool-list entry that carries a ColorAsset and a name resource but no thumbnail. Its parcel form
 * appends the colour after AbstractItem's fields. It is drawn by SmallColorViewHolder, which fills
 * the view with that colour.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.config.ColorAsset
import ly.img.android.pesdk.ui.viewholder.SmallColorViewHolder

/** A colour to choose. */
open class ColorItem : AbstractItem {
    /**
     * May be null, in which case SmallColorViewHolder leaves the view's background unchanged.
     */
    val color: ColorAsset?

    constructor(nameRes: Int, color: ColorAsset?) : super(nameRes, null) {
        this.color = color
    }

    /**
     * The colour is read after the base fields, the order writeToParcel uses.
     */
    protected constructor(parcel: Parcel) : super(parcel) {
        color = parcel.readParcelable(ColorAsset::class.java.classLoader)
    }

    override val viewHolderClass: Class<*> get() = SmallColorViewHolder::class.java

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(color, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ColorItem> {
            override fun createFromParcel(source: Parcel) = ColorItem(source)
            override fun newArray(size: Int) = arrayOfNulls<ColorItem>(size)
        }
    }
}
