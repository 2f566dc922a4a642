/*
 * Spacer option between options that cannot be selected and has its own layout.
 * SpaceFillViewHolder turns size into the view's minimum width.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import ly.img.android.pesdk.ui.R

/** Empty space of [size] pixels between options. */
open class SpaceItem : OptionItem {
    private var fixedSize: Int = 0

    /**
     * Id -1 and nameRes 0, so name resolves to null.
     */
    constructor(size: Int) : super(-1, 0) {
        fixedSize = size
    }

    /**
     * fixedSize follows OptionItem's id in the parcel, the same order writeToParcel writes it.
     */
    protected constructor(parcel: Parcel) : super(parcel) {
        fixedSize = parcel.readInt()
    }

    /**
     * Open so that a subclass can compute the size instead of using the stored one.
     */
    open val size: Int get() = fixedSize

    override val layout: Int get() = R.layout.imgly_list_item_space

    override val isSelectable: Boolean get() = false

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(fixedSize)
    }
}
