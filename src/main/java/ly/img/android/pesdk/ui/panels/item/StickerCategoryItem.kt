/*
 * Id-keyed sticker category that holds its stickers. Parcelling writes the base fields and then
 * the list, and the parcel constructor restores them in that order.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource

/** A category of the sticker list and its stickers. */
class StickerCategoryItem : AbstractIdItem {
    val stickerList: List<AbstractItem>

    constructor(id: String, nameRes: Int, thumbnailSource: ImageSource?, stickerList: List<AbstractItem>) :
        super(id, nameRes, thumbnailSource) {
        // Stored by reference without a copy, unlike FolderItem, so later changes to the caller's
        // list show here.
        this.stickerList = stickerList
    }

    private constructor(parcel: Parcel) : super(parcel) {
        // readArrayList returns an untyped ArrayList. Elements are rebuilt through their own
        // CREATORs, with the class loader of AbstractItem's package used to find them, and the
        // cast to List<AbstractItem> is not checked.
        @Suppress("UNCHECKED_CAST")
        stickerList = parcel.readArrayList(AbstractItem::class.java.classLoader) as List<AbstractItem>
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // writeList writes each element with Parcel.writeValue, so every sticker must be a type
        // Parcel can write, such as a Parcelable.
        dest.writeList(stickerList)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StickerCategoryItem> {
            override fun createFromParcel(source: Parcel) = StickerCategoryItem(source)
            override fun newArray(size: Int) = arrayOfNulls<StickerCategoryItem>(size)
        }
    }
}
