/*
 * Parcelable record of a video source with its trim start and trim end in nanoseconds, written to
 * and read from a parcel in the same field order.
 */
package ly.img.android.pesdk.backend.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import ly.img.android.pesdk.backend.decoder.VideoSource

open class VideoPart @JvmOverloads constructor(
    open val videoSource: VideoSource,
    open val trimStartInNanoseconds: Long = 0,
    open val trimEndInNanoseconds: Long = -1
) : Parcelable {
  /**
   * Reads the fields in writeToParcel's order, and the !! throws a NullPointerException if the
   * parcel holds no source.
   */
  constructor(source: Parcel) : this(
      source.readParcelable(VideoSource::class.java.classLoader)!!,
      source.readLong(),
      source.readLong()
  )

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The order here must match the parcel constructor: source, then trim start, then trim end.
    dest.writeParcelable(videoSource, flags)
    dest.writeLong(trimStartInNanoseconds)
    dest.writeLong(trimEndInNanoseconds)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<VideoPart> = object : Parcelable.Creator<VideoPart> {
      override fun createFromParcel(source: Parcel): VideoPart {
        return VideoPart(source)
      }

      override fun newArray(size: Int): Array<VideoPart?> {
        return arrayOfNulls(size)
      }
    }
  }
}
