/*
 * Holds an image size with a bitmap config and a rotation, keeping the raw size in realWidth and
 * realHeight and the rotated size in width and height. Every constructor except the parcel one
 * delegates to the primary one, which works out the rotated size once. The parcel constructor
 * restores all fields in the order writeToParcel writes them.
 */
package ly.img.android.pesdk.backend.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads

class ImageSize : Parcelable {
  @JvmField
  val realWidth: Int

  /**
   * Width and height are fixed at construction, so assigning realHeight later does not change
   * them.
   */
  @JvmField
  var realHeight: Int

  @JvmField
  val width: Int
  @JvmField
  val height: Int

  @JvmField
  val config: Bitmap.Config

  /**
   * This is the rotated width over the rotated height: for example, 1920x1080 at rotation 90 gives
   * 1080/1920 = 0.5625, and a zero size yields 1.
   */
  val aspect: Float
    get() = if (isZero) 1f else width / height.toFloat()
  private val rotation: Int
  val isZero: Boolean
    get() = width <= 0 || height <= 0

  @JvmOverloads
  constructor(
      w: Int,
      h: Int,
      config: Bitmap.Config = Bitmap.Config.ARGB_8888,
      rotation: Int = 0
  ) {
    realWidth = w
    realHeight = h
    this.rotation = rotation
    // Width and height are swapped for sideways rotations
    val rotated = rotation % 180 == 90

    width = if (rotated) realHeight else realWidth
    height = if (rotated) realWidth else realHeight

    this.config = config
  }

  constructor(w: Int, h: Int, rotation: Int = 0) : this(w, h, Bitmap.Config.ARGB_8888, rotation) {}
  @JvmOverloads
  constructor(
      size: IntArray,
      config: Bitmap.Config = Bitmap.Config.ARGB_8888,
      rotation: Int = 0
  ) : this(size[0], size[1], config, rotation) {}
  constructor(size: IntArray, rotation: Int) : this(size, Bitmap.Config.ARGB_8888, rotation) {}
  protected constructor(parcel: Parcel) {
    realWidth = parcel.readInt()
    realHeight = parcel.readInt()
    width = parcel.readInt()
    height = parcel.readInt()
    rotation = parcel.readInt()
    config = parcel.readSerializable() as Bitmap.Config
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other == null || javaClass != other.javaClass) {
      return false
    }
    val imageSize = other as ImageSize
    // The raw size and rotation are ignored here, so 100x200 at rotation 0 equals 200x100 at
    // rotation 90.
    return if (width != imageSize.width) {
      false
    } else height == imageSize.height && config === imageSize.config
  }

  /**
   * Uses the same fields as equals, so equal sizes get equal hash codes.
   */
  override fun hashCode(): Int {
    var result = width
    result = 31 * result + height
    result = 31 * result + config.hashCode()
    return result
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(realWidth)
    dest.writeInt(realHeight)
    dest.writeInt(width)
    dest.writeInt(height)
    dest.writeInt(rotation)
    dest.writeSerializable(config)
  }

  /**
   * @suppress
   */
  override fun toString(): String {
    return "ImageSize(" +
        "width=" + width +
        ", height=" + height +
        ", realWidth=" + realWidth +
        ", realHeight=" + realHeight +
        ", rotation=" + rotation +
        ", config=" + config +
        ')'
  }

  companion object {
    @JvmField
    val ZERO: ImageSize = ImageSize(0, 0, 0)

    @JvmField
    val CREATOR: Parcelable.Creator<ImageSize> = object : Parcelable.Creator<ImageSize> {
      override fun createFromParcel(`in`: Parcel): ImageSize {
        return ImageSize(`in`)
      }

      override fun newArray(size: Int): Array<ImageSize?> {
        return arrayOfNulls(size)
      }
    }
  }
}
