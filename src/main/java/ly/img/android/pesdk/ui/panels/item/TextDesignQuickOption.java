/*
 * Quick option for the text-design panel that derives its label and icon from an integer mode. It
 * uses two static lookups, called before the parent constructor runs. Modes 0 to 5 have labels,
 * and any other mode throws from getNameRes. The icon lookup is lenient: modes without a case (1,
 * 3 and 4) fall back to the to-front icon. TextDesignInvertOption extends this class and reuses
 * the same mode scheme and layout.
 */
package ly.img.android.pesdk.ui.panels.item;

import ly.img.android.pesdk.ui.R;
import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;

public class TextDesignQuickOption extends OptionItem {

  public static final Parcelable.Creator<TextDesignQuickOption> CREATOR = new Parcelable.Creator<TextDesignQuickOption>() {
    @Override
    public TextDesignQuickOption createFromParcel(Parcel source) {
      return new TextDesignQuickOption(source);
    }

    @Override
    public TextDesignQuickOption[] newArray(int size) {
      return new TextDesignQuickOption[size];
    }
  };

  public TextDesignQuickOption(int mode) {
    super(mode, getNameRes(mode), ImageSource.create(getThumbnailResId(mode)));
  }

  /**
   * Protected so subclasses can call it. Example: mode 2 gives the delete icon, while mode 3
   * (undo) gets the to-front icon because it has no case.
   */
  protected static int getThumbnailResId(int mode) {
    switch (mode) {
      case 5:
        return R.drawable.imgly_icon_add;
      case 2:
        return R.drawable.imgly_icon_delete;
      case 0:
        return ly.img.android.pesdk.ui.text_design.R.drawable.imgly_icon_option_text_design_inverted_disabled;
    }
    return R.drawable.imgly_icon_to_front;
  }

  @Override
  public int getLayout() {
    return R.layout.imgly_list_item_quick_option;
  }

  /**
   * Package-private. Mode 0 maps to the invert label, which pairs with the invert-disabled icon in
   * getThumbnailResId.
   */
  static int getNameRes(int mode) {
    switch (mode) {
      case 5:
        return ly.img.android.pesdk.ui.text_design.R.string.pesdk_textDesign_button_add;
      case 2:
        return ly.img.android.pesdk.ui.text_design.R.string.pesdk_textDesign_button_delete;
      case 0:
        return ly.img.android.pesdk.ui.text_design.R.string.pesdk_textDesign_button_invert;
      case 1:
        return ly.img.android.pesdk.ui.text_design.R.string.pesdk_textDesign_button_bringToFront;
      case 3:
        return ly.img.android.pesdk.ui.R.string.pesdk_common_button_undo;
      case 4:
        return ly.img.android.pesdk.ui.R.string.pesdk_common_button_redo;
    }
    // Thrown with no message for any mode outside 0 to 5, so construction fails for such modes.
    throw new RuntimeException();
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

  protected TextDesignQuickOption(Parcel in) {
    super(in);
  }
  // endregion
}
