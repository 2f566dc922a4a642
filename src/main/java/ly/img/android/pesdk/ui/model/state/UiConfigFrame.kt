/*
 * Holds the frame tool's UI settings as parcelable state: the frames offered to the user, the
 * option bar entries and the quick option entries. Each list is stored through an imgly delegate
 * on the ImglySettings base, and the parcel given to the constructor is passed on to that base.
 * Callers replace the frames with setFrameList, and CREATOR rebuilds an instance from a parcel.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.frame.R as FrameR
import ly.img.android.pesdk.ui.panels.item.FrameItem
import ly.img.android.pesdk.ui.panels.item.FrameOption
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList

class UiConfigFrame @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

  /**
   * Private backing value, so callers reach it only through the read-only frameList getter and
   * setFrameList.
   */
  private val frameListValue by imgly(DataSourceIdItemList<FrameItem>(), RevertStrategy.PRIMITIVE)
  /**
   * Default option bar: replace, width and opacity entries, in that order. The setter is private,
   * so outside code can change the list contents but cannot swap in another list.
   */
  var optionList: DataSourceArrayList<OptionItem> by imgly(DataSourceArrayList<OptionItem>().also {
    it.add(FrameOption(5, FrameR.string.pesdk_frame_button_replace, ImageSource.create(R.drawable.imgly_icon_replace)))
    it.add(FrameOption(3, FrameR.string.pesdk_frame_button_width, ImageSource.create(R.drawable.imgly_icon_option_align_resize)))
    it.add(FrameOption(4, FrameR.string.pesdk_frame_button_opacity, ImageSource.create(R.drawable.imgly_icon_option_opacity)))
  }, RevertStrategy.PRIMITIVE)
    private set
  /**
   * Default quick options: a space fill item on each side of the bring-to-front toggle.
   */
  var quickOptionsList: DataSourceArrayList<OptionItem> by imgly(DataSourceArrayList<OptionItem>().also {
    it.add(SpaceFillItem(1))
    it.add(ToggleOption(0, FrameR.string.pesdk_frame_button_bringToFront, ImageSource.create(R.drawable.imgly_icon_to_front)))
    it.add(SpaceFillItem(1))
  }, RevertStrategy.PRIMITIVE)
    private set

  /**
   * List of [FrameItem] that should be shown to the User
   */
  val frameList: DataSourceIdItemList<FrameItem>
    get() {
      return frameListValue
    }

  /**
   * Extension of the normal [ImglySettings.clone]
   */
  @Throws(CloneNotSupportedException::class)
  override fun clone(): Any {
    // Adds nothing beyond the base class clone.
    return super.clone()
  }

  /**
   * Replaces the content of [frameList] with the given items.
   *
   * @param frameList the frames to show.
   */
  fun setFrameList(frameList: List<FrameItem>) {
    // Fills the existing list in place rather than assigning a new one, so the object held by the
    // delegate stays the same.
    this.frameList.set(frameList)
  }


  companion object {

    /**
     * A [Parcelable.Creator] to allow `ImglySettings` to be sent over the Bundle.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<UiConfigFrame> = object : Parcelable.Creator<UiConfigFrame> {

      /**
       * @see Parcelable.Creator.newArray
       */
      override fun newArray(size: Int): Array<UiConfigFrame?> {
        return arrayOfNulls(size)
      }

      /**
       * @see Parcelable.Creator.createFromParcel
       */
      override fun createFromParcel(source: Parcel): UiConfigFrame {
        // Hands the parcel to the constructor, which passes it to ImglySettings.
        return UiConfigFrame(source)
      }
    }
  }
}
