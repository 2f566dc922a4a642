/*
 * Registers the shape stickers, such as badges, arrows and sprays, in the ImageStickerAsset map of
 * the holder's AssetConfig. Each shape gets a string id equal to its drawable name and the
 * COLORIZED_STICKER option mode, not the NO_OPTIONS mode that the emoticons get.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.assets.sticker.shapes.R;
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.linker.ConfigMap;

final class InitAssetsStickerShape {

    static void init(SettingsHolderInterface settingsModel) {
        // This is the same lookup key that InitAssetsStickerEmoticons uses, so the shapes are
        // stored in the same kind of map as the emoticons. A null holder throws here before any
        // shape is added.
        ConfigMap stickerShape = settingsModel.getSettingsModel(AssetConfig.class).getAssetMap(ImageStickerAsset.class);

        // One shared local ensures that every shape is added with the same colorized mode.
        ImageStickerAsset.OPTION_MODE colorizedMode = ImageStickerAsset.OPTION_MODE.COLORIZED_STICKER;

        // BADGES
        stickerShape.add(new ImageStickerAsset("imgly_sticker_shapes_badge_01", R.drawable.imgly_sticker_shapes_badge_01, colorizedMode));
        stickerShape.add(new ImageStickerAsset("imgly_sticker_shapes_badge_04", R.drawable.imgly_sticker_shapes_badge_04, colorizedMode));
        stickerShape.add(new ImageStickerAsset("imgly_sticker_shapes_badge_12", R.drawable.imgly_sticker_shapes_badge_12, colorizedMode));
        // The badge number suffixes do not follow numeric order (01, 04, 12, 06, 13, 36, ...). The
        // sequence of add calls, not the number in the name, decides the order in which the badges
        // are added.
        stickerShape.add(new ImageStickerAsset("imgly_sticker_shapes_badge_06", R.drawable.imgly_sticker_shapes_badge_06, colorizedMode));
        stickerShape.add(new ImageStickerAsset("imgly_sticker_shapes_badge_13", R.drawable.imgly_sticker_shapes_badge_13, colorizedMode));
        stickerShape.add(new ImageStickerAsset("imgly_sticker_shapes_badge_36", R.drawable.imgly_sticker_shapes_badge_36, colorizedMode));

        stickerShape.add(new ImageStickerAsset("imgly_sticker_shapes_badge_08", R.drawable.imgly_sticker_shapes_badge_08, colorizedMode));
        stickerShape.add(new ImageStickerAsset("imgly_sticker_shapes_badge_11", R.drawable.imgly_sticker_shapes_badge_11, colorizedMode));
        stickerShape.add(new ImageStickerAsset("imgly_sticker_shapes_badge_35", R.drawable.imgly_sticker_shapes_badge_35, colorizedMode));

        stickerShape.add(new ImageStickerAsset("imgly_sticker_shapes_badge_28", R.drawable.imgly_sticker_shapes_badge_28, colorizedMode));
        stickerShape.add(new ImageStickerAsset("imgly_sticker_shapes_badge_32", R.drawable.imgly_sticker_shapes_badge_32, colorizedMode));

        stickerShape.add(new ImageStickerAsset("imgly_sticker_shapes_badge_15", R.drawable.imgly_sticker_shapes_badge_15, colorizedMode));
        stickerShape.add(new ImageStickerAsset("imgly_sticker_shapes_badge_20", R.drawable.imgly_sticker_shapes_badge_20, colorizedMode));
        stickerShape.add(new ImageStickerAsset("imgly_sticker_shapes_badge_18", R.drawable.imgly_sticker_shapes_badge_18, colorizedMode));
        stickerShape.add(new ImageStickerAsset("imgly_sticker_shapes_badge_19", R.drawable.imgly_sticker_shapes_badge_19, colorizedMode));

        // ARROWS
        stickerShape.add(new ImageStickerAsset("imgly_sticker_shapes_arrow_02", R.drawable.imgly_sticker_shapes_arrow_02, colorizedMode));
        stickerShape.add(new ImageStickerAsset("imgly_sticker_shapes_arrow_03", R.drawable.imgly_sticker_shapes_arrow_03, colorizedMode));

        // SPRAY
        stickerShape.add(new ImageStickerAsset("imgly_sticker_shapes_spray_01", R.drawable.imgly_sticker_shapes_spray_01, colorizedMode));
        // Spray 04 is added before spray 03, again following the listing order rather than the
        // suffix.
        stickerShape.add(new ImageStickerAsset("imgly_sticker_shapes_spray_04", R.drawable.imgly_sticker_shapes_spray_04, colorizedMode));
        stickerShape.add(new ImageStickerAsset("imgly_sticker_shapes_spray_03", R.drawable.imgly_sticker_shapes_spray_03, colorizedMode));

    }

}
