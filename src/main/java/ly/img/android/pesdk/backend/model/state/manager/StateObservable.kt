package ly.img.android.pesdk.backend.model.state.manager

/** A state or settings model held by a SettingsList; it reads other models and sends events through it. */
abstract class StateObservable<T : StateObservable<T>> {
    internal var holder: SettingsList? = null
        private set

    internal fun bind(holder: SettingsList) {
        this.holder = holder
    }

    fun <M : StateObservable<*>> getStateModel(stateClass: Class<M>): M =
        (holder ?: throw IllegalStateException("${javaClass.simpleName} is not held by a SettingsList"))
            .getSettingsModel(stateClass)

    fun dispatchEvent(event: String) {
        holder?.dispatchEvent(event)
    }
}
