/*
 * Registers four bundled frames in the AssetConfig's FrameAsset map. Each frame is a FrameAsset
 * built from an id, a CustomPatchFrameAsset and a float. The patch asset is assembled from a
 * FrameLayoutMode and four FrameImageGroup pieces whose drawables come from the basic frame
 * package's R class. Going by the drawable names, the groups are passed in the order top, left
 * side, right side and bottom. The dia frame differs from the rest in its layout mode, the tile
 * mode of its top and bottom, and its float. The three VerticalInside frames share one shape and
 * differ only in their drawables.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.assets.frame.basic.R;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.frame.CustomPatchFrameAsset;
import ly.img.android.pesdk.backend.frame.FrameImageGroup;
import ly.img.android.pesdk.backend.frame.FrameLayoutMode;
import ly.img.android.pesdk.backend.frame.FrameTileMode;
import ly.img.android.pesdk.backend.model.config.FrameAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.linker.ConfigMap;

/**
 * <p>
 * This is the sdk default Frame list in the AssetConfig.
 * </p>
 */
final class InitAssetsFrameBasic {

  /**
   * The R class imported above decides which drawable resources each ImageSource.create call below
   * resolves to.
   */
  static void init(SettingsHolderInterface settingsHolder) {
    AssetConfig assetSettings = settingsHolder.getSettingsModel(AssetConfig.class);
    ConfigMap<FrameAsset> frameAssets = assetSettings.getAssetMap(FrameAsset.class);

    // Uses HorizontalInside and tiles its top and bottom groups with Repeat, while its side groups
    // use Stretch. Its last argument is 0.075f, where the other three frames pass 0.1f.
    frameAssets.add(new FrameAsset(
        "imgly_frame_dia",
        new CustomPatchFrameAsset(
            FrameLayoutMode.HorizontalInside,
            new FrameImageGroup(
                ImageSource.create(R.drawable.imgly_frame_dia_top),
                FrameTileMode.Repeat),
            new FrameImageGroup(
                ImageSource.create(R.drawable.imgly_frame_dia_top_left),
                ImageSource.create(R.drawable.imgly_frame_dia_left),
                FrameTileMode.Stretch,
                ImageSource.create(R.drawable.imgly_frame_dia_bottom_left)
            ),
            new FrameImageGroup(
                ImageSource.create(R.drawable.imgly_frame_dia_top_right),
                ImageSource.create(R.drawable.imgly_frame_dia_right),
                FrameTileMode.Stretch,
                ImageSource.create(R.drawable.imgly_frame_dia_bottom_right)
            ),
            new FrameImageGroup(
                ImageSource.create(R.drawable.imgly_frame_dia_bottom),
                FrameTileMode.Repeat)
        ),
        0.075f
    ));

    // Uses VerticalInside with every group set to Stretch. A single-image group takes an image and
    // a tile mode. A three-image group takes a starting corner, the edge image, the tile mode and
    // then the closing corner, in that order.
    frameAssets.add(
        new FrameAsset(
            "imgly_frame_art_decor",
            new CustomPatchFrameAsset(
                FrameLayoutMode.VerticalInside,
                new FrameImageGroup(
                    ImageSource.create(R.drawable.imgly_frame_art_decor_top),
                    FrameTileMode.Stretch
                ),
                new FrameImageGroup(
                    ImageSource.create(R.drawable.imgly_frame_art_decor_top_left),
                    ImageSource.create(R.drawable.imgly_frame_art_decor_left),
                    FrameTileMode.Stretch,
                    ImageSource.create(R.drawable.imgly_frame_art_decor_bottom_left)
                ),
                new FrameImageGroup(
                    ImageSource.create(R.drawable.imgly_frame_art_decor_top_right),
                    ImageSource.create(R.drawable.imgly_frame_art_decor_right),
                    FrameTileMode.Stretch,
                    ImageSource.create(R.drawable.imgly_frame_art_decor_bottom_right)
                ),
                new FrameImageGroup(
                    ImageSource.create(R.drawable.imgly_frame_art_decor_bottom),
                    FrameTileMode.Stretch
                )
            ),
            0.1f
        )
    );

    // Repeats the art decor structure exactly with the black passepartout drawables. Each frame
    // builds its own CustomPatchFrameAsset and FrameImageGroup objects, so editing one entry
    // leaves the others unchanged.
    frameAssets.add(
        new FrameAsset(
            "imgly_frame_black_passepartout",
            new CustomPatchFrameAsset(
                FrameLayoutMode.VerticalInside,
                new FrameImageGroup(
                    ImageSource.create(R.drawable.imgly_frame_black_passepartout_top),
                    FrameTileMode.Stretch
                ),
                new FrameImageGroup(
                    ImageSource.create(R.drawable.imgly_frame_black_passepartout_top_left),
                    ImageSource.create(R.drawable.imgly_frame_black_passepartout_left),
                    FrameTileMode.Stretch,
                    ImageSource.create(R.drawable.imgly_frame_black_passepartout_bottom_left)
                ),
                new FrameImageGroup(
                    ImageSource.create(R.drawable.imgly_frame_black_passepartout_top_right),
                    ImageSource.create(R.drawable.imgly_frame_black_passepartout_right),
                    FrameTileMode.Stretch,
                    ImageSource.create(R.drawable.imgly_frame_black_passepartout_bottom_right)
                ),
                new FrameImageGroup(
                    ImageSource.create(R.drawable.imgly_frame_black_passepartout_bottom),
                    FrameTileMode.Stretch
                )
            ),
            0.1f
        )
    );

    // Follows the same pattern with the wood drawables. A new frame of this kind needs eight
    // drawables: top, bottom, two side edges and four corners.
    frameAssets.add(
        new FrameAsset(
            "imgly_frame_wood_passepartout",
            new CustomPatchFrameAsset(
                FrameLayoutMode.VerticalInside,
                new FrameImageGroup(
                    ImageSource.create(R.drawable.imgly_frame_wood_passepartout_top),
                    FrameTileMode.Stretch
                ),
                new FrameImageGroup(
                    ImageSource.create(R.drawable.imgly_frame_wood_passepartout_top_left),
                    ImageSource.create(R.drawable.imgly_frame_wood_passepartout_left),
                    FrameTileMode.Stretch,
                    ImageSource.create(R.drawable.imgly_frame_wood_passepartout_bottom_left)
                ),
                new FrameImageGroup(
                    ImageSource.create(R.drawable.imgly_frame_wood_passepartout_top_right),
                    ImageSource.create(R.drawable.imgly_frame_wood_passepartout_right),
                    FrameTileMode.Stretch,
                    ImageSource.create(R.drawable.imgly_frame_wood_passepartout_bottom_right)
                ),
                new FrameImageGroup(
                    ImageSource.create(R.drawable.imgly_frame_wood_passepartout_bottom),
                    FrameTileMode.Stretch
                )
            ),
            0.1f
        )
    );
  }

}
