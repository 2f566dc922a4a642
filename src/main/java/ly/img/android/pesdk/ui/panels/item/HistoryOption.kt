/*
 * A toggle option for history controls, built from an id, a drawable and an enabled flag, with no
 * parcel data beyond its parent's.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes

open class HistoryOption : ToggleOption {


    override fun describeContents() = 0

    /**
     * isEnabled is assigned again after the super call, so it ends up with the passed flag
     * whatever the parent constructor did.
     */
    constructor(@IdRes id: Int, @DrawableRes drawable: Int, enabled: Boolean) : super(id, drawable, enabled) {
        isEnabled = enabled
    }

    protected constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HistoryOption> = object : Parcelable.Creator<HistoryOption> {
            override fun createFromParcel(source: Parcel): HistoryOption = HistoryOption(source)
            override fun newArray(size: Int): Array<HistoryOption?> = arrayOfNulls(size)
        }
    }
}
