/*
 * Quick option whose thumbnail reflects an inverted on/off flag. setInvertedState sets the flag,
 * and getThumbnailBitmap then returns the bitmap from one of two image sources created at
 * construction. Because the icon can change, hasStaticThumbnail reports false. The flag is not
 * written to the parcel, so an unparceled instance starts out not inverted.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.text_design.R;

public class TextDesignInvertOption extends TextDesignQuickOption {

  public static final Parcelable.Creator<TextDesignInvertOption> CREATOR = new Parcelable.Creator<TextDesignInvertOption>() {
    @Override
    public TextDesignInvertOption createFromParcel(Parcel source) {
      return new TextDesignInvertOption(source);
    }

    @Override
    public TextDesignInvertOption[] newArray(int size) {
      return new TextDesignInvertOption[size];
    }
  };

  private ImageSource invertThumbnail = ImageSource.create(R.drawable.imgly_icon_option_text_design_inverted_enabled);
  private ImageSource normalThumbnail = ImageSource.create(R.drawable.imgly_icon_option_text_design_inverted_disabled);
  private boolean isInverted = false;

  public TextDesignInvertOption(int mode) {
    super(mode);
  }

  @Override
  public boolean hasStaticThumbnail(){
    return false;
  }

  @Override
  public Bitmap getThumbnailBitmap(int minSize) {
    // The minSize argument is ignored. The bitmap comes from whichever source matches the current
    // flag.
    return getStatusImageSource().getBitmap();
  }

  public ImageSource getStatusImageSource() {
    return isInverted ? invertThumbnail : normalThumbnail;
  }

  /**
   * Nothing here triggers a redraw. The new icon appears the next time getThumbnailBitmap is
   * called.
   */
  public void setInvertedState(boolean isInverted) {
    this.isInverted = isInverted;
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

  protected TextDesignInvertOption(Parcel in) {
    super(in);
  }
  // endregion
}
