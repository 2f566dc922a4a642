/*
 * Item identified by a string id. The id is written to the Parcel after the base item's fields and
 * decides equality.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import ly.img.android.pesdk.backend.decoder.ImageSource

/** An item with a string id (the id of the asset it stands for). */
abstract class AbstractIdItem : AbstractItem {
    val id: String

    constructor(id: String, nameRes: Int, thumbnailSource: ImageSource?) : super(nameRes, thumbnailSource) {
        this.id = id
    }

    protected constructor(parcel: Parcel) : super(parcel) {
        // Reads the id after the base fields, in the same order as writeToParcel; a null string
        // throws.
        id = parcel.readString()!!
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(id)
    }

    /**
     * Items of different classes are never equal, even with the same id; hashCode uses only the
     * id, which fits this.
     */
    override fun equals(other: Any?) = other != null && other.javaClass == javaClass && (other as AbstractIdItem).id == id

    override fun hashCode() = id.hashCode()
}
