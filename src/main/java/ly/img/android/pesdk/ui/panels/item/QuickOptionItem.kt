/*
 * An option item that uses the quick option layout and has no state of its own. Its icon is given
 * as an ImageSource, and parcelling is left entirely to OptionItem.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.IdRes
import androidx.annotation.StringRes

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.R

open class QuickOptionItem : OptionItem {

    override val layout: Int
        get() = R.layout.imgly_list_item_quick_option

    constructor(@IdRes id: Int, @StringRes name: Int, icon: ImageSource) : super(id, name, icon) {}

    /**
     * Protected, so code outside the class hierarchy recreates items through CREATOR.
     */
    protected constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuickOptionItem> = object : Parcelable.Creator<QuickOptionItem> {
            override fun createFromParcel(source: Parcel): QuickOptionItem = QuickOptionItem(source)
            override fun newArray(size: Int): Array<QuickOptionItem?> = arrayOfNulls(size)
        }
    }
}
