/*
 * Registers the built-in overlays in the AssetConfig's OverlayAsset map: first the NONE_BACKDROP
 * constant, then six image overlays. Each image overlay pairs an id with a drawable from the
 * overlay package's R class, a BlendMode and the value 1f.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.assets.overlay.basic.R;
import ly.img.android.pesdk.backend.model.config.OverlayAsset;
import ly.img.android.pesdk.backend.model.constant.BlendMode;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.linker.ConfigMap;

/**
 * <p>
 * This is the sdk default Overlay list in the AssetConfig.
 * </p>
 */
final class InitAssetsOverlayBasic {

  static void init(SettingsHolderInterface settingsHolder) {
    AssetConfig assetSettings = settingsHolder.getSettingsModel(AssetConfig.class);

    ConfigMap<OverlayAsset> overlayAssets = assetSettings.getAssetMap(OverlayAsset.class);
    // NONE_BACKDROP is added before any image overlay, and it is a shared constant rather than a
    // newly built asset.
    overlayAssets.add(OverlayAsset.NONE_BACKDROP);
    // The blend mode differs per image. Golden lightens and lightleak1 screens, while mosaic and
    // paper multiply and rain and vintage use OVERLAY.
    overlayAssets.add(new OverlayAsset("imgly_overlay_golden", R.drawable.imgly_overlay_golden, BlendMode.LIGHTEN, 1f));
    overlayAssets.add(new OverlayAsset("imgly_overlay_lightleak1", R.drawable.imgly_overlay_lightleak1, BlendMode.SCREEN, 1f));
    overlayAssets.add(new OverlayAsset("imgly_overlay_rain", R.drawable.imgly_overlay_rain, BlendMode.OVERLAY, 1f));
    overlayAssets.add(new OverlayAsset("imgly_overlay_mosaic", R.drawable.imgly_overlay_mosaic, BlendMode.MULTIPLY, 1f));
    overlayAssets.add(new OverlayAsset("imgly_overlay_paper", R.drawable.imgly_overlay_paper, BlendMode.MULTIPLY, 1f));
    overlayAssets.add(new OverlayAsset("imgly_overlay_vintage", R.drawable.imgly_overlay_vintage, BlendMode.OVERLAY, 1f));
  }

}
