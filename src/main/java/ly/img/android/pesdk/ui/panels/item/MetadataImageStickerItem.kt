/*
 * An image sticker item that also carries a DialogFragment class. The class is appended to the
 * parent's parcel data as a Serializable and read back with an unchecked cast in the same order.
 * The class declares only a Parcel constructor.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable

import androidx.fragment.app.DialogFragment

open class MetadataImageStickerItem : ImageStickerItem {

    val fragmentClass: Class<out DialogFragment>

    constructor(parcel: Parcel) : super(parcel) {
        @Suppress("UNCHECKED_CAST")
        fragmentClass = parcel.readSerializable() as Class<out DialogFragment>
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeSerializable(fragmentClass)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MetadataImageStickerItem> = object : Parcelable.Creator<MetadataImageStickerItem> {
            override fun createFromParcel(source: Parcel): MetadataImageStickerItem = MetadataImageStickerItem(source)
            override fun newArray(size: Int): Array<MetadataImageStickerItem?> = arrayOfNulls(size)
        }
    }
}
