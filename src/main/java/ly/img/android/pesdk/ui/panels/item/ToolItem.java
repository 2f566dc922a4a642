/*
 * Tool list entry identified by a string id, with the name resource and thumbnail passed to the
 * parent id item. It uses the tool layout and the default view holder, is never selectable, and
 * parcels only the parent's data.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder;

public class ToolItem extends AbstractIdItem {

  public static final Parcelable.Creator<ToolItem> CREATOR = new Parcelable.Creator<ToolItem>() {
    @Override
    public ToolItem createFromParcel(final Parcel source) {
      return new ToolItem(source);
    }

    @Override
    public ToolItem[] newArray(final int size) {
      return new ToolItem[size];
    }
  };

  public ToolItem(final String id, final int nameRes, final ImageSource thumbnailSource) {
    super(id, nameRes, thumbnailSource);
  }

  @Override
  public int getLayout() {
    return R.layout.imgly_list_item_tool;
  }

  // region Parcelable
  @SuppressWarnings("SameReturnValue")
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    super.writeToParcel(dest, flags);
  }

  protected ToolItem(final Parcel in) {
    super(in);
  }
  // endregion


  @Override
  @NonNull
  public Class<? extends DataSourceListAdapter.DataSourceViewHolder> getViewHolderClass() {
    return DefaultViewHolder.class;
  }

  @Override
  public boolean isSelectable() {
    // Unlike TextDesignItem, tool entries report not selectable for every id.
    return false;
  }
}
