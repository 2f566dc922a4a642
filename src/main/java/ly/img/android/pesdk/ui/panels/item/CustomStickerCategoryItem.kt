/*
 * A sticker category list entry that carries the CustomStickersFragment subclass it opens. That
 * class is written into parcels as a Serializable after the parent's fields and read back in the
 * same order.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.ui.sticker.R
import ly.img.android.pesdk.ui.sticker.custom.CustomStickersFragment

open class CustomStickerCategoryItem : AbstractIdItem {

    val fragmentClass: Class<out CustomStickersFragment>

    override val layout: Int
        get() = R.layout.imgly_list_item_sticker_category


    /**
     * The cast is unchecked: whatever class the parcel holds is accepted here and only fails once
     * it is used as a CustomStickersFragment.
     */
    constructor(parcel: Parcel) : super(parcel) {
        @Suppress("UNCHECKED_CAST")
        fragmentClass = parcel.readSerializable() as Class<out CustomStickersFragment>
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeSerializable(fragmentClass)
    }

    /**
     * Unlike the spacer and color items, a category entry can always be selected.
     */
    override val isSelectable: Boolean
        get() = true

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomStickerCategoryItem> = object : Parcelable.Creator<CustomStickerCategoryItem> {
            override fun createFromParcel(source: Parcel): CustomStickerCategoryItem = CustomStickerCategoryItem(source)
            override fun newArray(size: Int): Array<CustomStickerCategoryItem?> = arrayOfNulls(size)
        }
    }
}
