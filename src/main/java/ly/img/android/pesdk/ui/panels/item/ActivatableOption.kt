/*
 * A toggle option that also carries an activated flag, which is pushed onto the list item view
 * when bound and kept across parcelling as an int after the parent's fields.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import android.view.View

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.R

open class ActivatableOption : ToggleOption {
    var activated: Boolean = false

    @JvmOverloads
    constructor(
            id: Int,
            name: Int,
            drawable: Int,
            activated: Boolean = false,
            layoutRes: Int = R.layout.imgly_list_item_activatable_option)
            : super(id, name, ImageSource.create(drawable), true, layoutRes) {
        this.activated = activated
    }

    /**
     * Reads the flag last, matching writeToParcel, which writes it after the parent's data as 1 or
     * 0; any value other than 1 reads as false.
     */
    protected constructor(parcel: Parcel) : super(parcel) {
        activated = parcel.readInt() == 1
    }

    override fun onBind(item: View) {
        super.onBind(item)
        // Sets the view's activated state so the item's layout can style an active option.
        item.isActivated = activated
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(if (activated) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ActivatableOption> = object : Parcelable.Creator<ActivatableOption> {
            override fun createFromParcel(source: Parcel): ActivatableOption = ActivatableOption(source)
            override fun newArray(size: Int): Array<ActivatableOption?> = arrayOfNulls(size)
        }
    }
}
