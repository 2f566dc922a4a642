/*
 * Id-keyed sticker entry whose thumbnail is required at construction and exposed as non-null
 * through thumbnailSource. The class is open and its parcel constructor protected, so subclasses
 * can reuse the inherited parcel format.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource

/** A sticker of a sticker category, by the id of its sticker asset. */
open class ImageStickerItem : AbstractIdItem {
    constructor(id: String, nameRes: Int, thumbnailSource: ImageSource) : super(id, nameRes, thumbnailSource)

    protected constructor(parcel: Parcel) : super(parcel)

    /**
     * The !! throws NullPointerException if thumbnail is null. That can only happen after
     * unparcelling, because the public constructor takes a non-null source.
     */
    val thumbnailSource: ImageSource get() = thumbnail!!

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageStickerItem> {
            override fun createFromParcel(source: Parcel) = ImageStickerItem(source)
            override fun newArray(size: Int) = arrayOfNulls<ImageStickerItem>(size)
        }
    }
}
