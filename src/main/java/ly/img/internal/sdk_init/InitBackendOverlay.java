/*
 * Adds the supported blend modes to the BlendModeAsset map of the holder's AssetConfig. Each asset
 * takes its id from the BlendMode constant's getId.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.backend.model.config.BlendModeAsset;
import ly.img.android.pesdk.backend.model.constant.BlendMode;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.linker.ConfigMap;

class InitBackendOverlay {

    static void init(SettingsHolderInterface settingsModel) {
        ConfigMap blendModes = settingsModel.getSettingsModel(AssetConfig.class).getAssetMap(BlendModeAsset.class);

        BlendMode mode;
        // Java evaluates the arguments from left to right, so the assignment to mode inside the
        // first argument happens before the second argument is read. Both arguments therefore
        // refer to the same constant, for example NORMAL's id paired with NORMAL. Reusing the one
        // variable on every line keeps each id and mode matched.
        blendModes.add(new BlendModeAsset((mode = BlendMode.NORMAL).getId(), mode));
        blendModes.add(new BlendModeAsset((mode = BlendMode.SCREEN).getId(), mode));

        blendModes.add(new BlendModeAsset((mode = BlendMode.DARKEN).getId(), mode));
        blendModes.add(new BlendModeAsset((mode = BlendMode.LIGHTEN).getId(), mode));
        blendModes.add(new BlendModeAsset((mode = BlendMode.OVERLAY).getId(), mode));

        blendModes.add(new BlendModeAsset((mode = BlendMode.MULTIPLY).getId(), mode));
        blendModes.add(new BlendModeAsset((mode = BlendMode.COLOR_BURN).getId(), mode));
        blendModes.add(new BlendModeAsset((mode = BlendMode.HARD_LIGHT).getId(), mode));

        blendModes.add(new BlendModeAsset((mode = BlendMode.SOFT_LIGHT).getId(), mode));

    }

}
