/*
 * List entry for a text design, identified by a string id, with the name resource and thumbnail
 * source passed to the parent id item. It uses its own layout and TextDesignViewHolder, always
 * reports selectable, and parcels only the parent's data.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.text_design.R;
import ly.img.android.pesdk.ui.viewholder.TextDesignViewHolder;

public class TextDesignItem extends AbstractIdItem {
  public static final Parcelable.Creator<TextDesignItem> CREATOR = new Parcelable.Creator<TextDesignItem>() {
    @Override
    public TextDesignItem createFromParcel(Parcel source) {
      return new TextDesignItem(source);
    }

    @Override
    public TextDesignItem[] newArray(int size) {
      return new TextDesignItem[size];
    }
  };

  public TextDesignItem(String id, int nameRes, ImageSource thumbnailSource) {
    super(id, nameRes, thumbnailSource);
  }

  @Override
  public int getLayout() {
    return R.layout.imgly_list_item_text_design;
  }

  @Override
  public boolean isSelectable() {
    // Every text design item is selectable regardless of its id, unlike ToolItem, which never is.
    return true;
  }

  // region Parcelable
  @SuppressWarnings("SameReturnValue")
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Adds nothing to the parent's parcel data. This matches the protected constructor below,
    // which only calls super(in).
    super.writeToParcel(dest, flags);
  }

  protected TextDesignItem(Parcel in) {
    super(in);
  }
  // endregion

  @Override
  @NonNull
  public Class<? extends DataSourceListAdapter.DataSourceViewHolder> getViewHolderClass() {
    return TextDesignViewHolder.class;
  }
}
