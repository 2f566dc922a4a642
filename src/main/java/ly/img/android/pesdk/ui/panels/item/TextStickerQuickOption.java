/*
 * Quick-bar variant of the text and sticker options. Labels come from
 * TextStickerOption.getNameRes, so the same modes are valid and unknown ones throw. Icons come
 * from its own lookup, and it uses the quick option layout. Parceling adds nothing to the parent's
 * data.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.R;

/**
 * OptionItem for Text and Sticker Actions
 */
public class TextStickerQuickOption extends OptionItem {
  public static final Parcelable.Creator<TextStickerQuickOption> CREATOR = new Parcelable.Creator<TextStickerQuickOption>() {
    @Override
    public TextStickerQuickOption createFromParcel(Parcel source) {
      return new TextStickerQuickOption(source);
    }

    @Override
    public TextStickerQuickOption[] newArray(int size) {
      return new TextStickerQuickOption[size];
    }
  };

  public TextStickerQuickOption(int mode) {
    super(mode, TextStickerOption.getNameRes(mode), ImageSource.create(getThumbnailResId(mode)));
  }

  /**
   * Any mode without a case falls back to the to-front icon, including color (3) and font (2). For
   * example, mode 8 (bring to front) reaches that icon through the default branch.
   */
  protected static int getThumbnailResId(int mode) {
    switch (mode) {
      case 1:
        return R.drawable.imgly_icon_edit;
      case 0:
        return R.drawable.imgly_icon_add;
      case 9:
        return R.drawable.imgly_icon_delete;
      case 6:
        return R.drawable.imgly_icon_horizontal_flip;
      case 7:
        return R.drawable.imgly_icon_vertical_flip;
      case 10:
        return R.drawable.imgly_icon_straighten;
      default:
        return R.drawable.imgly_icon_to_front;
    }
  }

  @Override
  public int getLayout() {
    return R.layout.imgly_list_item_quick_option;
  }


  // region Parcelable
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected TextStickerQuickOption(Parcel in) {
    super(in);
  }
  // endregion
}
