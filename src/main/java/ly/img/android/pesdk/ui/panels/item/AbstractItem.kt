/*
 * Base of every tool-list entry: it keeps a name either as a literal string or as a string
 * resource id, plus an optional ImageSource thumbnail. The parcel form holds these three fields in
 * a fixed order, and subclasses append their own fields after them. Subclasses override layout,
 * isSelectable and viewHolderClass to change how a list shows them, and onBind to adjust the bound
 * view.
 */
package ly.img.android.pesdk.ui.panels.item

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import ly.img.android.IMGLY
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder

/**
 * An entry of a tool list: a name (plain or a string resource), an optional thumbnail, the layout
 * its view is inflated from and the view holder that binds it.
 */
abstract class AbstractItem : Parcelable {
    private var plainName: String? = null
    /**
     * A value of 0 means no string resource, which is how the name getter tells it apart from a
     * real id.
     */
    protected var nameRes: Int = 0
    protected var thumbnail: ImageSource? = null

    constructor(name: String?) {
        plainName = name
    }

    constructor(nameRes: Int, thumbnailSource: ImageSource?) {
        this.nameRes = nameRes
        this.thumbnail = thumbnailSource
    }

    /**
     * Reads in the same order writeToParcel writes. Subclass parcel constructors read their own
     * fields after this call.
     */
    protected constructor(parcel: Parcel) {
        plainName = parcel.readString()
        nameRes = parcel.readInt()
        thumbnail = parcel.readParcelable(ImageSource::class.java.classLoader)
    }

    /**
     * A literal name wins. Otherwise a nonzero nameRes is resolved through the app resources, and
     * 0 yields null. For example, ColorItem(someRes, color) has no literal name, so the resource
     * string is returned.
     */
    open val name: String?
        get() = plainName ?: nameRes.takeIf { it != 0 }?.let { IMGLY.getAppResource().getString(it) }

    open val layout: Int get() = 0

    open val isSelectable: Boolean get() = true

    open val viewHolderClass: Class<*> get() = DefaultViewHolder::class.java

    open fun hasStaticThumbnail() = true

    /**
     * Yields 0 when there is no thumbnail; DefaultViewHolder then sets no image.
     */
    open fun getThumbnailResId(): Int = thumbnail?.resourceId ?: 0

    open fun getThumbnailBitmap(): Bitmap? = thumbnail?.getBitmap()

    /**
     * maxWidth is passed as both the width and the height bound.
     */
    open fun getThumbnailBitmap(maxWidth: Int): Bitmap? = thumbnail?.getBitmap(maxWidth, maxWidth, true, null)

    /** Called when the item's view is bound. */
    open fun onBind(item: View) {}

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(plainName)
        dest.writeInt(nameRes)
        dest.writeParcelable(thumbnail, flags)
    }

    override fun describeContents() = 0
}
