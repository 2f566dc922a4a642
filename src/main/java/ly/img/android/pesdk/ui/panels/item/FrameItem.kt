/*
 * Id-keyed list entry for a frame, with a name resource and a thumbnail that may be null. Parcel
 * handling is inherited, and CREATOR rebuilds a FrameItem through the private parcel constructor.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource

/** A frame of the frame list, by the id of its frame asset. */
class FrameItem : AbstractIdItem {
    /**
     * With a null thumbnail, getThumbnailResId returns 0, so an ImageView keeps its current
     * drawable.
     */
    constructor(id: String, nameRes: Int, thumbnailSource: ImageSource?) : super(id, nameRes, thumbnailSource)

    private constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FrameItem> {
            override fun createFromParcel(source: Parcel) = FrameItem(source)
            override fun newArray(size: Int) = arrayOfNulls<FrameItem>(size)
        }
    }
}
