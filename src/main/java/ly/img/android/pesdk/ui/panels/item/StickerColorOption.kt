/*
 * Option whose name resource comes from StickerOption.getNameRes for its id and which carries a
 * mutable int colour. The colour is appended to OptionItem's parcel fields.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable

/** The ink (1) or tint (2) colour option of a sticker, showing the current [color]. */
class StickerColorOption : OptionItem {
    /**
     * A var, so the colour shown can be replaced on the existing object.
     */
    var color: Int

    /**
     * The name resource is looked up from the id rather than passed in. No thumbnail is set.
     */
    constructor(id: Int, color: Int) : super(id, StickerOption.getNameRes(id), null) {
        this.color = color
    }

    private constructor(parcel: Parcel) : super(parcel) {
        color = parcel.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(color)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StickerColorOption> {
            override fun createFromParcel(source: Parcel) = StickerColorOption(source)
            override fun newArray(size: Int) = arrayOfNulls<StickerColorOption>(size)
        }
    }
}
