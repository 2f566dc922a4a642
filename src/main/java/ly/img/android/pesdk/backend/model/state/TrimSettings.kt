/*
 * Settings model for the start and end of the trimmed video range in nanoseconds, restored by
 * value on undo.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.Settings

/** The trimmed range of the video; an end of -1 means the video's end. */
class TrimSettings @JvmOverloads constructor(parcel: Parcel? = null) : Settings<TrimSettings>(parcel) {
    /**
     * Declaration order fixes each value's slot in the Parcel: start is written and read first,
     * end second.
     */
    var startTimeInNanoseconds: Long by value(0L, RevertStrategy.PRIMITIVE, true)
    var endTimeInNanoseconds: Long by value(-1L, RevertStrategy.PRIMITIVE, true)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TrimSettings> {
            override fun createFromParcel(source: Parcel) = TrimSettings(source)
            override fun newArray(size: Int) = arrayOfNulls<TrimSettings>(size)
        }
    }
}
