/*
 * Forces each per-feature init class to initialize without a settings holder, so their static
 * UiState registrations run. It covers the same classes in the same order as SDK_INIT. A class
 * that is already initialized is not initialized again, so calling this after SDK_INIT, or twice,
 * adds nothing.
 */
package ly.img.internal.sdk_init;

public class SDK_INIT_UI_STATE {
    public static void init() {
        forceInit(InitAssetsFrameBasic.class);
        forceInit(InitUiFrame.class);
        forceInit(InitUiFilter.class);
        forceInit(InitUiTextDesign.class);
        forceInit(InitUiSticker.class);
        forceInit(InitUiFocus.class);
        forceInit(InitAssetsOverlayBasic.class);
        forceInit(InitUiOverlay.class);
        forceInit(InitUiAll.class);
        forceInit(InitUiAdjustments.class);
        forceInit(InitUiTransform.class);
        forceInit(InitAssetsFontBasic.class);
        forceInit(InitBackendTextDesign.class);
        forceInit(InitAssetsFontsTextDesign.class);
        forceInit(InitAssetsFontShared.class);
        forceInit(InitUiText.class);
        forceInit(InitUiBrush.class);
        forceInit(InitUiCore.class);
        forceInit(InitAssetsStickerShape.class);
        forceInit(InitAssetsFilterBasic.class);
        forceInit(InitAssetsStickerEmoticons.class);
        forceInit(InitBackendFrame.class);
        forceInit(InitBackendOverlay.class);
        forceInit(InitUiSpriteDuration.class);
    }

    /**
     * Loads the given class with initialization, so that its static
     * initializer {@code <clinit>} runs.
     */
    private static <T> void forceInit(Class<T> clazz) {
        // A ClassNotFoundException is swallowed, so a failed lookup does not stop the remaining
        // classes from initializing.
        try {
            // A class literal alone does not initialize its class; forName with the initialize
            // flag set to true is what runs the static block.
            Class.forName(clazz.getName(), true, clazz.getClassLoader());
        } catch (ClassNotFoundException e) {
        }
    }
}
