/*
 * Owns the models of one session, one per class. Models are made on first request and bound to the
 * list so they can read each other and send events through it. Only ImglySettings models are
 * written to a Parcel; when read back, each one is bound again and stored under its own class.
 */
package ly.img.android.pesdk.backend.model.state.manager

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds every settings and state model of one editor session. A new list, and one read from a
 * parcel, runs the SDK's module init (ly.img.internal.sdk_init.SDK_INIT) with itself, which
 * registers the default assets.
 */
class SettingsList private constructor(parcel: Parcel?) : SettingsHolderInterface, Parcelable {

    fun interface EventListener {
        fun onEvent(event: String)
    }

    /**
     * A LinkedHashMap keeps the order of creation, which is also the order written to a Parcel.
     */
    private val models = LinkedHashMap<Class<*>, StateObservable<*>>()
    private val listeners = ArrayList<EventListener>()

    constructor() : this(null)

    init {
        // Entries that are not models are skipped.
        parcel?.readArrayList(SettingsList::class.java.classLoader)?.forEach {
            if (it is StateObservable<*>) {
                it.bind(this)
                models[it.javaClass] = it
            }
        }
        // Runs after the restored models are in place, so the init sees them. The class is looked
        // up by name at run time, and a missing class throws.
        Class.forName("ly.img.internal.sdk_init.SDK_INIT")
            .getMethod("init", Any::class.java)
            .invoke(null, this)
    }

    @Synchronized
    override fun <T : StateObservable<*>> getSettingsModel(settingsClass: Class<T>): T {
        models[settingsClass]?.let { return settingsClass.cast(it) }
        // Needs a no-argument constructor; the @JvmOverloads constructors of the settings classes
        // provide one.
        val model = settingsClass.getDeclaredConstructor().newInstance()
        model.bind(this)
        models[settingsClass] = model
        // The model is bound and stored before onCreate, so onCreate can already read other
        // models, and a nested request for this class returns this instance. Models restored from
        // a Parcel do not get onCreate.
        if (model is ImglySettings && model.isAllowedWithLicensed()) model.onCreate()
        return model
    }

    fun addEventListener(listener: EventListener) {
        listeners += listener
    }

    fun removeEventListener(listener: EventListener) {
        listeners -= listener
    }

    internal fun dispatchEvent(event: String) {
        // The list is copied first, so a listener may add or remove listeners while an event is
        // being sent.
        listeners.toList().forEach { it.onEvent(event) }
    }

    /** Drops every model and listener; the list is not used after this. */
    fun release() {
        models.clear()
        listeners.clear()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeList(models.values.filterIsInstance<ImglySettings>())
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SettingsList> {
            override fun createFromParcel(source: Parcel) = SettingsList(source)
            override fun newArray(size: Int) = arrayOfNulls<SettingsList>(size)
        }
    }
}
