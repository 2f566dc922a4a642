/*
 * Connects a UI Context to the session's SettingsList. Model lookups go straight to the list, and
 * views find the handler by walking their Context chain to a Provider.
 */
package ly.img.android.pesdk.backend.model.state.manager

import android.content.Context
import android.content.ContextWrapper
import kotlin.reflect.KClass
import ly.img.android.IMGLY

/** The editor session of a UI context: its SettingsList, reached from the views through their Context. */
class StateHandler(context: Context, val settingsList: SettingsList) {

    /** A Context (an editor activity) that carries a StateHandler. */
    interface Provider {
        val stateHandler: StateHandler
    }

    class StateHandlerNotFoundException : RuntimeException("No StateHandler in the view context")

    init {
        /**
         * Creating a handler also initialises the SDK with this context.
         */
        IMGLY.initSDK(context)
    }

    fun <T : StateObservable<*>> getStateModel(stateClass: Class<T>): T = settingsList.getSettingsModel(stateClass)

    operator fun <T : StateObservable<*>> get(stateClass: Class<T>): T = getStateModel(stateClass)

    operator fun <T : StateObservable<*>> get(stateClass: KClass<T>): T = getStateModel(stateClass.java)

    companion object {
        @JvmStatic
        @Throws(StateHandlerNotFoundException::class)
        fun findInViewContext(context: Context): StateHandler {
            var current: Context? = context
            // Unwraps ContextWrappers one by one, for example a themed wrapper around the
            // activity, until a Provider is found. A Context that is not a wrapper ends the
            // search, and then the method throws.
            while (current != null) {
                if (current is Provider) return current.stateHandler
                current = (current as? ContextWrapper)?.baseContext
            }
            throw StateHandlerNotFoundException()
        }
    }
}
