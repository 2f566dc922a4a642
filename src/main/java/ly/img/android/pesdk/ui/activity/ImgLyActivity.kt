/*
 * Builds layout inflaters that use the editor's configured theme.
 */
package ly.img.android.pesdk.ui.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.model.state.UiConfigTheme

/** Helpers of the editor's activities. */
object ImgLyActivity {
    /** An inflater themed with the editor's UiConfigTheme, when the context belongs to an editor. */
    @JvmStatic
    fun createStyledInflater(context: Context, defStyleAttr: Int): LayoutInflater {
        // Outside an editor the lookup throws; the exception is caught and treated as theme 0,
        // which means no extra theme.
        val theme = try {
            StateHandler.findInViewContext(context)[UiConfigTheme::class].theme
        } catch (e: StateHandler.StateHandlerNotFoundException) {
            0
        }
        val themed = if (theme != 0) ContextThemeWrapper(context, theme) else context
        // cloneInContext keeps the settings of the context's inflater while it inflates with the
        // themed context.
        return LayoutInflater.from(context).cloneInContext(themed)
    }
}
