/*
 * Builds an ordered list of frame items: a "none" entry followed by four frame assets, each
 * pairing a string ID, a label resource and a thumbnail image. The labels and thumbnails come from
 * this package's string and drawable resource tables. The one exception is the "none" icon, which
 * comes from the frame UI module's resources.
 */
package ly.img.android.pesdk.assets.frame.basic;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.panels.item.FrameItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

public abstract class FramePackBasic {
  public static DataSourceIdItemList<FrameItem> getFramePack() {
    // A new list is built on every call, so a caller can add to or reorder its result without
    // changing what later calls return.
    DataSourceIdItemList<FrameItem> dataSourceList = new DataSourceIdItemList<FrameItem>();

    // Added first, so the "none" entry is always at index 0 of the returned list. Its icon needs a
    // fully qualified R because it belongs to another package.
    dataSourceList.add(
        new FrameItem(
            "imgly_frame_none",
            R.string.pesdk_frame_button_none,
            ImageSource.create(ly.img.android.pesdk.ui.frame.R.drawable.imgly_icon_option_frame_none)
        )
    );

    dataSourceList.add(
        new FrameItem(
            "imgly_frame_dia",
            R.string.pesdk_frame_asset_dia,
            ImageSource.create(R.drawable.imgly_frame_dia_thumb)
        )
    );

    dataSourceList.add(
        new FrameItem(
            "imgly_frame_art_decor",
            R.string.pesdk_frame_asset_artDecor,
            ImageSource.create(R.drawable.imgly_frame_art_decor_thumb)
        )
    );

    dataSourceList.add(
        new FrameItem(
            "imgly_frame_black_passepartout",
            R.string.pesdk_frame_asset_blackPassepartout,
            ImageSource.create(R.drawable.imgly_frame_black_passepartout_thumb)
        )
    );

    dataSourceList.add(
        new FrameItem(
            "imgly_frame_wood_passepartout",
            R.string.pesdk_frame_asset_woodPassepartout,
            ImageSource.create(R.drawable.imgly_frame_wood_passepartout_thumb)
        )
    );

    return dataSourceList;
  }
}
