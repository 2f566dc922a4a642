/*
 * A base option for the brush tool list. It uses the plain option layout and a static thumbnail,
 * and leaves its parcel data entirely to OptionItem.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.R

open class BrushOption : OptionItem {

    override val layout: Int
        get() = R.layout.imgly_list_item_option

    /**
     * Selectable for every id except 6.
     */
    override val isSelectable: Boolean
        get() = this.id != 6

    override fun hasStaticThumbnail() = true

    /**
     * 0 tells Parcelable that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : super(parcel)

    /**
     * Adds no fields of its own, so subclasses append theirs after OptionItem's data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    constructor(id: Int, name: Int) : super(id, name) {}
    constructor(id: Int, name: Int, thumbnailSource: ImageSource?) : super(id, name, thumbnailSource) {}

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrushOption>? = object : Parcelable.Creator<BrushOption> {
            override fun createFromParcel(source: Parcel): BrushOption {
                return BrushOption(source)
            }

            override fun newArray(size: Int): Array<BrushOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
