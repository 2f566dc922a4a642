/*
 * Registries of tool panels and titles kept in the companion object, so every session in the
 * process shares them. Registering an id again replaces its entry. The instance resolves the open
 * tool's title through UiStateMenu.
 */
package ly.img.android.pesdk.ui.model.state

import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.ui.model.data.PanelData
import ly.img.android.pesdk.ui.model.data.TitleData

/** The registry of tool panels and titles, and the title of the tool that is open. */
class UiState : ImglyState() {

    /** The title of the tool open in the menu, if one is registered for it. */
    val title: TitleData?
        get() = getStateModel(UiStateMenu::class.java).currentToolId?.let { titles[it] }

    companion object {
        /**
         * Access goes through the synchronized companion functions, except for the title getter,
         * which reads titles directly.
         */
        private val panels = LinkedHashMap<String, PanelData>()
        private val titles = LinkedHashMap<String, TitleData>()

        @JvmStatic
        @Synchronized
        fun addPanel(panelData: PanelData) {
            panels[panelData.id] = panelData
        }

        @JvmStatic
        @Synchronized
        fun addTitle(titleData: TitleData) {
            titles[titleData.id] = titleData
        }

        @JvmStatic
        @Synchronized
        fun getPanelData(toolId: String): PanelData? = panels[toolId]

        @JvmStatic
        @Synchronized
        fun getTitleData(toolId: String): TitleData? = titles[toolId]
    }
}
