/*
 * Specializes the color item for the text-design panel by swapping in its own list layout and the
 * small color view holder. The mode and color asset pass straight to the parent, and parceling
 * adds nothing beyond the parent's data.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.config.ColorAsset;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.text_design.R;
import ly.img.android.pesdk.ui.viewholder.SmallColorViewHolder;

public class TextDesignColorItem extends ColorItem {
  public static final Parcelable.Creator<TextDesignColorItem> CREATOR = new Parcelable.Creator<TextDesignColorItem>() {
    @Override
    public TextDesignColorItem createFromParcel(Parcel source) {
      return new TextDesignColorItem(source);
    }

    @Override
    public TextDesignColorItem[] newArray(int size) {
      return new TextDesignColorItem[size];
    }
  };

  public TextDesignColorItem(int mode, ColorAsset colorAsset) {
    super(mode, colorAsset);
  }

  @Override
  public int getLayout() {
    return R.layout.imgly_design_color_item;
  }

  @Override
  @NonNull
  public Class<? extends DataSourceListAdapter.DataSourceViewHolder> getViewHolderClass() {
    return SmallColorViewHolder.class;
  }

  // region Parcelable
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes only the parent's fields, which keeps the format symmetric with the protected Parcel
    // constructor that CREATOR uses.
    super.writeToParcel(dest, flags);
  }

  protected TextDesignColorItem(Parcel in) {
    super(in);
  }
  // endregion
}
