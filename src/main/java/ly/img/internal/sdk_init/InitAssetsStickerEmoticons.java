/*
 * Registers the emoticon stickers with the editor's asset configuration. One call to init looks up
 * the ImageStickerAsset map from the AssetConfig held by the given settings holder, then appends
 * one ImageStickerAsset per emoticon. Each asset is built from a string id and a drawable resource
 * id from the emoticons asset module's R class, and all of them share the NO_OPTIONS option mode.
 * InitAssetsStickerShape fills a map fetched with the same key, so its shape stickers are
 * registered under the same asset class.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.assets.sticker.emoticons.R;
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.linker.ConfigMap;

/**
 * Only the package-private static init is exposed, so callers in this package reach it through the
 * class name. The class holds no state of its own; everything it produces goes into the map owned
 * by the settings holder.
 */
final class InitAssetsStickerEmoticons {

    /**
     * Must be given a non-null holder, since the first statement calls getSettingsModel on it and
     * a null argument throws a NullPointerException before anything is added. Nothing is returned;
     * the effect is the entries left in the shared asset map. If init runs twice on the same
     * holder, each id is added again, and how ConfigMap treats an id already present is up to
     * ConfigMap, not this method.
     */
    static void init(SettingsHolderInterface settingsModel) {
        // The lookup is keyed by the asset class, so this map is the one for ImageStickerAsset
        // entries, not for other asset types such as BlendModeAsset. The adds below go into
        // whatever map AssetConfig returns here, so they are visible to any code that reads the
        // same map from the same holder later.
        ConfigMap stickerEmoticons = settingsModel.getSettingsModel(AssetConfig.class).getAssetMap(ImageStickerAsset.class);

        // A single local holds the option mode so every entry passes the same NO_OPTIONS value.
        // InitAssetsStickerShape passes COLORIZED_STICKER instead, so the two sticker sets differ
        // in mode even though they land in the same kind of map.
        ImageStickerAsset.OPTION_MODE noOpts = ImageStickerAsset.OPTION_MODE.NO_OPTIONS;

        // In each entry below, the string id is the same text as the drawable field name, for
        // example "imgly_sticker_emoticons_grin" paired with
        // R.drawable.imgly_sticker_emoticons_grin. When renaming or adding an emoticon, change
        // both together so the id still names its own image. The drawable constants come from the
        // emoticons module's R class, so a missing drawable fails at compile time, not at run
        // time.
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_grin",          R.drawable.imgly_sticker_emoticons_grin, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_laugh",         R.drawable.imgly_sticker_emoticons_laugh, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_smile",         R.drawable.imgly_sticker_emoticons_smile, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_wink",          R.drawable.imgly_sticker_emoticons_wink, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_tongue_out_wink", R.drawable.imgly_sticker_emoticons_tongue_out_wink, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_angel",         R.drawable.imgly_sticker_emoticons_angel, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_kisses",        R.drawable.imgly_sticker_emoticons_kisses, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_loving",        R.drawable.imgly_sticker_emoticons_loving, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_kiss",          R.drawable.imgly_sticker_emoticons_kiss, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_wave",          R.drawable.imgly_sticker_emoticons_wave, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_nerd",          R.drawable.imgly_sticker_emoticons_nerd, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_cool",          R.drawable.imgly_sticker_emoticons_cool, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_blush",         R.drawable.imgly_sticker_emoticons_blush, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_duckface",      R.drawable.imgly_sticker_emoticons_duckface, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_furious",       R.drawable.imgly_sticker_emoticons_furious, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_angry",         R.drawable.imgly_sticker_emoticons_angry, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_steaming_furious", R.drawable.imgly_sticker_emoticons_steaming_furious, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_sad",           R.drawable.imgly_sticker_emoticons_sad, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_anxious",       R.drawable.imgly_sticker_emoticons_anxious, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_cry",           R.drawable.imgly_sticker_emoticons_cry, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_sobbing",       R.drawable.imgly_sticker_emoticons_sobbing, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_loud_cry",      R.drawable.imgly_sticker_emoticons_loud_cry, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_wide_grin",     R.drawable.imgly_sticker_emoticons_wide_grin, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_impatient",     R.drawable.imgly_sticker_emoticons_impatient, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_tired",         R.drawable.imgly_sticker_emoticons_tired, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_asleep",        R.drawable.imgly_sticker_emoticons_asleep, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_sleepy",        R.drawable.imgly_sticker_emoticons_sleepy, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_deceased",      R.drawable.imgly_sticker_emoticons_deceased, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_attention",     R.drawable.imgly_sticker_emoticons_attention, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_question",      R.drawable.imgly_sticker_emoticons_question, noOpts));
        // Entries with longer names still follow the same three-argument pattern. Only the id and
        // the drawable change between lines; the mode argument stays noOpts throughout.
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_not_speaking_to_you", R.drawable.imgly_sticker_emoticons_not_speaking_to_you, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_sick",          R.drawable.imgly_sticker_emoticons_sick, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_pumpkin",       R.drawable.imgly_sticker_emoticons_pumpkin, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_boxer",         R.drawable.imgly_sticker_emoticons_boxer, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_idea",          R.drawable.imgly_sticker_emoticons_idea, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_smoking",       R.drawable.imgly_sticker_emoticons_smoking, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_beer",          R.drawable.imgly_sticker_emoticons_beer, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_skateboard",    R.drawable.imgly_sticker_emoticons_skateboard, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_guitar",        R.drawable.imgly_sticker_emoticons_guitar, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_music",         R.drawable.imgly_sticker_emoticons_music, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_sunbathing",    R.drawable.imgly_sticker_emoticons_sunbathing, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_hippie",        R.drawable.imgly_sticker_emoticons_hippie, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_humourous",     R.drawable.imgly_sticker_emoticons_humourous, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_hitman",        R.drawable.imgly_sticker_emoticons_hitman, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_harry_potter",   R.drawable.imgly_sticker_emoticons_harry_potter, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_business",      R.drawable.imgly_sticker_emoticons_business, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_batman",        R.drawable.imgly_sticker_emoticons_batman, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_skull",         R.drawable.imgly_sticker_emoticons_skull, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_ninja",         R.drawable.imgly_sticker_emoticons_ninja, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_masked",        R.drawable.imgly_sticker_emoticons_masked, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_alien",         R.drawable.imgly_sticker_emoticons_alien, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_wrestler",      R.drawable.imgly_sticker_emoticons_wrestler, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_devil",         R.drawable.imgly_sticker_emoticons_devil, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_star",          R.drawable.imgly_sticker_emoticons_star, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_baby_chicken",  R.drawable.imgly_sticker_emoticons_baby_chicken, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_rabbit",        R.drawable.imgly_sticker_emoticons_rabbit, noOpts));
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_pig",           R.drawable.imgly_sticker_emoticons_pig, noOpts));
        // This is the last add, so a new emoticon appended after it is added after all the
        // existing ones. The method ends once every entry has been added and does no further
        // checks on the map.
        stickerEmoticons.add(new ImageStickerAsset("imgly_sticker_emoticons_chicken",       R.drawable.imgly_sticker_emoticons_chicken, noOpts));
    }

}
