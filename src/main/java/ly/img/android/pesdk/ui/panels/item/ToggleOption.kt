/*
 * Option with an on/off flag and a chosen layout; onBind copies the flag into the bound view's
 * enabled state. Both the flag and the layout id follow OptionItem's fields in the parcel, with
 * the flag stored as 1 or 0. isSelectable is false, unlike the base default.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.R

/** An option that can be switched on and off. */
open class ToggleOption : OptionItem {
    var isEnabled: Boolean = true
    /**
     * Defaults to the option layout, so constructors without layoutRes look like a plain
     * OptionItem.
     */
    private var layoutRes: Int = R.layout.imgly_list_item_option

    constructor(id: Int, nameRes: Int, thumbnailSource: ImageSource) : super(id, nameRes, thumbnailSource)

    constructor(id: Int, nameRes: Int, thumbnailSource: ImageSource, enabled: Boolean, layoutRes: Int) :
        super(id, nameRes, thumbnailSource) {
        this.isEnabled = enabled
        this.layoutRes = layoutRes
    }

    /**
     * Icon-only form: nameRes is 0, so name is null, and the thumbnail is built from the drawable
     * resource.
     */
    constructor(id: Int, drawableRes: Int, enabled: Boolean) : super(id, 0, ImageSource.create(drawableRes)) {
        this.isEnabled = enabled
    }

    protected constructor(parcel: Parcel) : super(parcel) {
        // 1 maps to true and any other int to false, mirroring the 1/0 written below.
        isEnabled = parcel.readInt() == 1
        layoutRes = parcel.readInt()
    }

    override val layout: Int get() = layoutRes

    override val isSelectable: Boolean get() = false

    override fun onBind(item: View) {
        super.onBind(item)
        // Applied on every bind, so a change to isEnabled shows once the view is bound again.
        item.isEnabled = isEnabled
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeInt(layoutRes)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ToggleOption> {
            override fun createFromParcel(source: Parcel) = ToggleOption(source)
            override fun newArray(size: Int) = arrayOfNulls<ToggleOption>(size)
        }
    }
}
