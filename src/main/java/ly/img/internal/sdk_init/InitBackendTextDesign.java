/*
 * Has the same static init(SettingsHolderInterface) entry as the other init classes, but its body
 * leaves the settings holder unchanged.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;

/**
 * Text design backend module. Its fonts are registered by InitAssetsFontsTextDesign; the text
 * design layouts themselves are not part of this slice, so there is nothing more to register.
 */
final class InitBackendTextDesign {

    static void init(SettingsHolderInterface settingsHolder) {
    }

}
