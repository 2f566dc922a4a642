/*
 * Registers a second, shared group of bundled fonts in the FontAsset map of the AssetConfig taken
 * from the given settings holder. It uses the same id-plus-path form as the basic list. The last
 * three entries are extra ids whose paths repeat files added earlier in this method.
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
final class InitAssetsFontShared {

  /**
   * Each call adds all ten entries to whatever map the holder returns; the code here does no check
   * for ids already present.
   */
  static void init(SettingsHolderInterface settingsHolder) {
    AssetConfig assetSettings = settingsHolder.getSettingsModel(AssetConfig.class);
    ConfigMap<FontAsset> fontAssets = assetSettings.getAssetMap(FontAsset.class);

    fontAssets.add(new FontAsset("imgly_font_open_sans_bold", "fonts/imgly_font_open_sans_bold.ttf"));
    fontAssets.add(new FontAsset("imgly_font_bungee_inline", "fonts/imgly_font_bungee_inline.ttf"));
    fontAssets.add(new FontAsset("imgly_font_campton_bold", "fonts/imgly_font_campton_bold.otf"));
    fontAssets.add(new FontAsset("imgly_font_galano_grotesque_bold", "fonts/imgly_font_galano_grotesque_bold.otf"));
    fontAssets.add(new FontAsset("imgly_font_permanent_marker", "fonts/imgly_font_permanent_marker.ttf"));

    fontAssets.add(new FontAsset("imgly_font_roboto_black_italic", "fonts/imgly_font_roboto_black_italic.ttf"));
    fontAssets.add(new FontAsset("imgly_font_roboto_light_italic", "fonts/imgly_font_roboto_light_italic.ttf"));

    // Additional font ids that reuse the font files registered above.
    fontAssets.add(new FontAsset("imgly_font_intro_inline", "fonts/imgly_font_bungee_inline.ttf"));
    // These two caps ids point at the roboto italic files added above, so changing either roboto
    // path also changes what these ids load.
    fontAssets.add(new FontAsset("imgly_font_panton_black_italic_caps", "fonts/imgly_font_roboto_black_italic.ttf"));
    fontAssets.add(new FontAsset("imgly_font_panton_light_italic_caps", "fonts/imgly_font_roboto_light_italic.ttf"));
  }

}
