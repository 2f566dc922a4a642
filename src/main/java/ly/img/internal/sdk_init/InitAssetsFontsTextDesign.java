/*
 * Registers the fonts used for text designs, again as id and relative path pairs added to the
 * AssetConfig's FontAsset map. Ids and file names need not match: several ids here point at files
 * named after other fonts. For example, both hello sunshine ids load the wolesbro file, and the
 * two panton caps ids load the roboto files.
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
final class InitAssetsFontsTextDesign {

  /**
   * Follows the same lookup as the other font lists, going from the settings holder to the
   * AssetConfig to its FontAsset map, and then runs a series of adds.
   */
  static void init(SettingsHolderInterface settingsHolder) {
    AssetConfig assetSettings = settingsHolder.getSettingsModel(AssetConfig.class);
    ConfigMap<FontAsset> fontAssets = assetSettings.getAssetMap(FontAsset.class);


    fontAssets.add(new FontAsset("imgly_font_abril_fatface_regular", "fonts/imgly_font_abril_fatface_regular.ttf"));
    fontAssets.add(new FontAsset("imgly_font_amberlight", "fonts/imgly_font_amberlight.otf"));
    fontAssets.add(new FontAsset("imgly_font_handycheera_regular", "fonts/imgly_font_handycheera_regular.otf"));
    // Uses the wolesbro path before the id named after that file is added at the end of the first
    // block; each add here passes the path as a plain string.
    fontAssets.add(new FontAsset("imgly_font_hello_sunshine", "fonts/imgly_font_wolesbro.otf"));

    fontAssets.add(new FontAsset("imgly_font_hello_sunshine_italic", "fonts/imgly_font_wolesbro.otf"));
    // Points at the permanent marker path, which the shared font list registers under its own id.
    fontAssets.add(new FontAsset("imgly_font_hello_sunshine_marker", "fonts/imgly_font_permanent_marker.ttf"));
    fontAssets.add(new FontAsset("imgly_font_montserrat_light", "fonts/imgly_font_montserrat_light.otf"));
    fontAssets.add(new FontAsset("imgly_font_ostrich_sans_heavy", "fonts/imgly_font_ostrich_sans_heavy.otf"));
    fontAssets.add(new FontAsset("imgly_font_roboto_black", "fonts/imgly_font_roboto_black.ttf"));
    fontAssets.add(new FontAsset("imgly_font_roboto_light", "fonts/imgly_font_roboto_light.ttf"));
    fontAssets.add(new FontAsset("imgly_font_petit_formal_script", "fonts/imgly_font_petit_formal_script.ttf"));
    fontAssets.add(new FontAsset("imgly_font_rasa_500", "fonts/imgly_font_rasa_500.ttf"));
    fontAssets.add(new FontAsset("imgly_font_rasa_regular", "fonts/imgly_font_rasa_regular.ttf"));
    fontAssets.add(new FontAsset("imgly_font_sue_ellen_francisco", "fonts/imgly_font_sue_ellen_francisco.ttf"));
    fontAssets.add(new FontAsset("imgly_font_ultra", "fonts/imgly_font_ultra.ttf"));
    fontAssets.add(new FontAsset("imgly_font_wolesbro", "fonts/imgly_font_wolesbro.otf"));

    // Additional font ids that reuse the font files registered above.
    fontAssets.add(new FontAsset("imgly_font_panton_black_caps", "fonts/imgly_font_roboto_black.ttf"));
    fontAssets.add(new FontAsset("imgly_font_panton_light_caps", "fonts/imgly_font_roboto_light.ttf"));
    // Reuses the sue ellen francisco file added above.
    fontAssets.add(new FontAsset("imgly_font_summer_font_light", "fonts/imgly_font_sue_ellen_francisco.ttf"));
  }

}
