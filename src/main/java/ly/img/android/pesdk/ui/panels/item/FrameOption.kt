/*
 * Frame-tool option with an int id, a name resource and a required thumbnail. It uses OptionItem's
 * layout and parcel format, and CREATOR restores it as a FrameOption.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource

/** An option of the frame tool. */
class FrameOption : OptionItem {
    /**
     * The thumbnail is non-null here, although OptionItem accepts null.
     */
    constructor(id: Int, nameRes: Int, thumbnailSource: ImageSource) : super(id, nameRes, thumbnailSource)

    private constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FrameOption> {
            override fun createFromParcel(source: Parcel) = FrameOption(source)
            override fun newArray(size: Int) = arrayOfNulls<FrameOption>(size)
        }
    }
}
