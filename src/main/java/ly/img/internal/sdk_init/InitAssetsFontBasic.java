/*
 * Registers the basic set of bundled fonts with the editor's asset configuration. The static init
 * method fetches the AssetConfig model from the given settings holder, takes its FontAsset map and
 * adds one FontAsset per id. Each FontAsset pairs an id string with a relative asset path under
 * fonts/, and both .otf and .ttf files appear. The last block adds extra ids whose paths are
 * already used by other ids, so one font file can be reached under several ids.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.linker.ConfigMap;

/**
 * <p>
 * This is the sdk default Font list in the AssetConfig.
 * </p>
 */
final class InitAssetsFontBasic {

    /**
     * Needs a holder that can supply an AssetConfig. Every add below goes into the map taken from
     * that holder, so calling this with a different holder fills that holder's configuration
     * instead.
     */
    static void init(SettingsHolderInterface settingsHolder) {
        AssetConfig assetSettings = settingsHolder.getSettingsModel(AssetConfig.class);
        // Looked up once and reused for every add that follows.
        ConfigMap<FontAsset> fontAssets = assetSettings.getAssetMap(FontAsset.class);

        // The id is the first constructor argument and the path the second. The extension must
        // match the bundled file, as here, where it is .otf rather than .ttf.
        fontAssets.add(new FontAsset("imgly_font_aleo_bold", "fonts/imgly_font_aleo_bold.otf"));
        fontAssets.add(new FontAsset("imgly_font_ostrich_sans_black", "fonts/imgly_font_ostrich_sans_black.otf"));
        fontAssets.add(new FontAsset("imgly_font_amaticsc", "fonts/imgly_font_amaticsc.ttf"));
        fontAssets.add(new FontAsset("imgly_font_sancreek", "fonts/imgly_font_sancreek.ttf"));
        fontAssets.add(new FontAsset("imgly_font_kumar_one_outline", "fonts/imgly_font_kumar_one_outline.ttf"));
        fontAssets.add(new FontAsset("imgly_font_fira_sans_regular", "fonts/imgly_font_fira_sans_regular.ttf"));
        fontAssets.add(new FontAsset("imgly_font_nixie_one", "fonts/imgly_font_nixie_one.ttf"));

        fontAssets.add(new FontAsset("imgly_font_lobster", "fonts/imgly_font_lobster.otf"));
        fontAssets.add(new FontAsset("imgly_font_molle", "fonts/imgly_font_molle.ttf"));
        fontAssets.add(new FontAsset("imgly_font_ostrich_sans_bold", "fonts/imgly_font_ostrich_sans_bold.otf"));
        fontAssets.add(new FontAsset("imgly_font_oswald_semi_bold", "fonts/imgly_font_oswald_semi_bold.ttf"));

        fontAssets.add(new FontAsset("imgly_font_codystar", "fonts/imgly_font_codystar.ttf"));
        fontAssets.add(new FontAsset("imgly_font_poppins", "fonts/imgly_font_poppins.ttf"));
        fontAssets.add(new FontAsset("imgly_font_trash_hand", "fonts/imgly_font_trash_hand.ttf"));
        // This id repeats its prefix while its path does not, so any lookup of this font must use
        // the id exactly as written here.
        fontAssets.add(new FontAsset("imgly_font_imgly_font_archivo_black", "fonts/imgly_font_archivo_black.ttf"));
        fontAssets.add(new FontAsset("imgly_font_carter_one", "fonts/imgly_font_carter_one.ttf"));
        fontAssets.add(new FontAsset("imgly_font_krona_one", "fonts/imgly_font_krona_one.ttf"));
        fontAssets.add(new FontAsset("imgly_font_monoton", "fonts/imgly_font_monoton.ttf"));
        fontAssets.add(new FontAsset("imgly_font_notable", "fonts/imgly_font_notable.ttf"));
        fontAssets.add(new FontAsset("imgly_font_palanquin_dark_semi_bold", "fonts/imgly_font_palanquin_dark_semi_bold.ttf"));
        fontAssets.add(new FontAsset("imgly_font_stint_ultra_expanded", "fonts/imgly_font_stint_ultra_expanded.ttf"));
        fontAssets.add(new FontAsset("imgly_font_yeseva_one", "fonts/imgly_font_yeseva_one.ttf"));
        fontAssets.add(new FontAsset("imgly_font_vt323", "fonts/imgly_font_vt323.ttf"));

        // Additional font ids that reuse the font files registered above.
        fontAssets.add(new FontAsset("imgly_font_bernier_regular", "fonts/imgly_font_sancreek.ttf"));
        // Shares the kumar one outline path registered earlier in this method, so both ids load
        // the same file.
        fontAssets.add(new FontAsset("imgly_font_cheque_regular", "fonts/imgly_font_kumar_one_outline.ttf"));
        // This path is not among the files added earlier in this method; the shared font list
        // registers the same path under its own id.
        fontAssets.add(new FontAsset("imgly_font_gagalin_regular", "fonts/imgly_font_permanent_marker.ttf"));
        fontAssets.add(new FontAsset("imgly_font_hagin_caps_thin", "fonts/imgly_font_nixie_one.ttf"));
        fontAssets.add(new FontAsset("imgly_font_nexa_script", "fonts/imgly_font_molle.ttf"));
        // Reuses the codystar file, so editing that path above would leave this id pointing at the
        // old file unless it is changed too.
        fontAssets.add(new FontAsset("imgly_font_perfograma", "fonts/imgly_font_codystar.ttf"));
    }
}
