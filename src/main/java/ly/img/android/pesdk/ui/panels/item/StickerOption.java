/*
 * Maps an integer sticker action mode to a label string and a thumbnail drawable, and hands both
 * to the parent option item during construction. The name and thumbnail lookups are static, so the
 * constructor can call them before the superclass exists. Only the brightness, contrast,
 * saturation and opacity modes report as selectable, and every instance reports a static
 * thumbnail. Parcel reading and writing go entirely to the parent, so this class adds no state of
 * its own.
 */
package ly.img.android.pesdk.ui.panels.item;

import ly.img.android.pesdk.ui.R;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/**
 * OptionItem for Stickers
 */
public class StickerOption extends OptionItem {
  /**
   * Rebuilds instances through the protected Parcel constructor, which leaves all reading to the
   * parent class.
   */
  public static final Parcelable.Creator<StickerOption> CREATOR = new Parcelable.Creator<StickerOption>() {
    @Override
    public StickerOption createFromParcel(Parcel source) {
      return new StickerOption(source);
    }

    @Override
    public StickerOption[] newArray(int size) {
      return new StickerOption[size];
    }
  };

  /**
   * Both lookups throw a RuntimeException for an unknown mode, so construction fails outside the
   * supported set. The thumbnail lookup covers fewer modes than the name lookup, so modes 0, 8 and
   * 9 also throw here even though getNameRes has labels for them.
   */
  public StickerOption(int mode) {
    super(mode, getNameRes(mode), ImageSource.create(getThumbnailResId(mode)));
  }

  /**
   * You can set your own string resource for the title name
   *
   * @param mode The global id for searching the correct string
   * @return return a string resource
   */
  @StringRes
  public static int getNameRes(int mode) {
    // Modes 1 and 2 share the color label. Undo and redo come from the common UI resources rather
    // than the sticker module. Example: mode 12 yields the brightness string.
    switch (mode) {
      case 3:
        return ly.img.android.pesdk.ui.sticker.R.string.pesdk_sticker_button_flipH;
      case 4:
        return ly.img.android.pesdk.ui.sticker.R.string.pesdk_sticker_button_flipV;
      case 5:
        return ly.img.android.pesdk.ui.sticker.R.string.pesdk_sticker_button_straighten;
      case 12:
        return ly.img.android.pesdk.ui.sticker.R.string.pesdk_sticker_button_brightness;
      case 11:
        return ly.img.android.pesdk.ui.sticker.R.string.pesdk_sticker_button_saturation;
      case 10:
        return ly.img.android.pesdk.ui.sticker.R.string.pesdk_sticker_button_contrast;
      case 13:
        return ly.img.android.pesdk.ui.sticker.R.string.pesdk_sticker_button_opacity;
      case 16:
        return ly.img.android.pesdk.ui.sticker.R.string.pesdk_sticker_button_duration;
      case 0:
        return ly.img.android.pesdk.ui.sticker.R.string.pesdk_sticker_button_add;
      case 7:
        return ly.img.android.pesdk.ui.sticker.R.string.pesdk_sticker_button_delete;
      case 6:
        return ly.img.android.pesdk.ui.sticker.R.string.pesdk_sticker_button_bringToFront;
      case 1:
      case 2:
        return ly.img.android.pesdk.ui.sticker.R.string.pesdk_sticker_button_color;
      case 14:
        return ly.img.android.pesdk.ui.sticker.R.string.pesdk_sticker_button_replace;
      case 9:
        return ly.img.android.pesdk.ui.R.string.pesdk_common_button_undo;
      case 8:
        return ly.img.android.pesdk.ui.R.string.pesdk_common_button_redo;
      default:
        throw new RuntimeException("Option not supported id:" + mode);
    }
  }

  @Override
  public boolean hasStaticThumbnail(){
    return true;
  }

  @Override
  public boolean isSelectable() {
    // Returns true only for modes 10, 11, 12 and 13, which getNameRes labels contrast, saturation,
    // brightness and opacity. For example, mode 3 (flip horizontal) returns false.
    return id == 12
        || id == 10
        || id == 11
        || id == 13;
  }

  @DrawableRes
  public static int getThumbnailResId(int mode) {
    // Modes 1 and 2 both use the default color background drawable. The icons for 10 to 12 come
    // from the sticker module, while mode 13 uses the base UI resources.
    switch (mode) {
      case 3:
        return  R.drawable.imgly_icon_option_flip_horizontal;
      case 4:
        return  R.drawable.imgly_icon_option_flip_vertical;
      case 5:
        return  R.drawable.imgly_icon_straighten;
      case 12:
        return ly.img.android.pesdk.ui.sticker.R.drawable.imgly_icon_option_sticker_brightness;
      case 11:
        return ly.img.android.pesdk.ui.sticker.R.drawable.imgly_icon_option_sticker_saturation;
      case 10:
        return ly.img.android.pesdk.ui.sticker.R.drawable.imgly_icon_option_sticker_contrast;
      case 16:
        return R.drawable.imgly_icon_option_sprite_duration;
      case 7:
        return R.drawable.imgly_icon_delete;
      case 6:
        return  R.drawable.imgly_icon_to_front;
      case 1:
        return R.drawable.imgly_icon_default_color_bg;
      case 2:
        return R.drawable.imgly_icon_default_color_bg;
      case 13:
        return R.drawable.imgly_icon_option_opacity;
      case 14:
        return R.drawable.imgly_icon_replace;
      default:
        // Unlike getNameRes, this message leaves out the mode value.
        throw new RuntimeException("Option not supported");
    }
  }

  @Override
  public int getLayout() {
    return R.layout.imgly_list_item_option;
  }

  // region Parcelable
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // No extra fields are written, so the parcel layout is exactly the parent's and must stay in
    // step with the Parcel constructor below.
    super.writeToParcel(dest, flags);
  }

  protected StickerOption(Parcel in) {
    super(in);
  }
  // endregion
}
