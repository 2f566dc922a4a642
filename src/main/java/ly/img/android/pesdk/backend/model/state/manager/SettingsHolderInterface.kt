/*
 * Declares the lookup that models use to reach other models of the same session.
 */
package ly.img.android.pesdk.backend.model.state.manager

/** Gives the settings model of a class, creating it on first use. */
interface SettingsHolderInterface {
    fun <T : StateObservable<*>> getSettingsModel(settingsClass: Class<T>): T
}
