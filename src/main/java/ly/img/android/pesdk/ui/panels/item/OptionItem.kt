/*
 * Tool option keyed by an int id, with a name resource and an optional thumbnail, inflated from
 * the option layout. Its parcel form appends the id after AbstractItem's fields, and subclasses
 * append theirs after the id, reading them back in the same order.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.R

/** An option of a tool, identified by an int. */
open class OptionItem : AbstractItem {
    @JvmField
    val id: Int

    /**
     * Option with no thumbnail.
     */
    constructor(id: Int, nameRes: Int) : this(id, nameRes, null)

    constructor(id: Int, nameRes: Int, thumbnailSource: ImageSource?) : super(nameRes, thumbnailSource) {
        this.id = id
    }

    /**
     * The id is read last, matching writeToParcel, which writes it after the base fields.
     */
    protected constructor(parcel: Parcel) : super(parcel) {
        id = parcel.readInt()
    }

    override val layout: Int get() = R.layout.imgly_list_item_option

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(id)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OptionItem> {
            override fun createFromParcel(source: Parcel) = OptionItem(source)
            override fun newArray(size: Int) = arrayOfNulls<OptionItem>(size)
        }
    }
}
