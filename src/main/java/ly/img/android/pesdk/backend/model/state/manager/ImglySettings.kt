package ly.img.android.pesdk.backend.model.state.manager

import android.os.Parcel
import android.os.Parcelable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import ly.img.android.EditorLicense
import ly.img.android.Feature
import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.backend.model.constant.RevertStrategy

/**
 * A settings model. Its values are declared with the [value], [imgly] or [ValueImp] delegates;
 * they are written to a Parcel in declaration order and read back in the same order.
 */
abstract class ImglySettings(parcel: Parcel?) : StateObservable<ImglySettings>(), Parcelable, Cloneable {

    private val parcelValues: List<Any?>? =
        parcel?.readArrayList(ImglySettings::class.java.classLoader)

    private val values = ArrayList<ValueImp<*>>()

    /** The product of the licence that runs the editor. */
    val product: IMGLYProduct get() = EditorLicense.product

    fun hasFeature(feature: Feature): Boolean = EditorLicense.hasFeature(feature)

    /** False when the licence lacks a feature this model needs; such a model is never set up. */
    open fun isAllowedWithLicensed(): Boolean = true

    /** Called once when the model is created in a SettingsList (and allowed by the licence). */
    open fun onCreate() {}

    open fun hasNonDefaults(): Boolean = values.any { it.isChanged }

    /**
     * A copy with values of its own, read back from this model's parcel and bound to the same
     * SettingsList, so setting a value on either copy leaves the other as it was.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(this, 0)
            parcel.setDataPosition(0)
            val copy = parcel.readParcelable<ImglySettings>(javaClass.classLoader)!!
            holder?.let { copy.bind(it) }
            return copy
        } finally {
            parcel.recycle()
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeList(values.map { it.current })
    }

    override fun describeContents() = 0

    protected fun <T> value(initial: T, revertStrategy: RevertStrategy, callOnChange: Boolean): ValueImp<T> =
        ValueImp(initial, null, revertStrategy, callOnChange, emptyArray(), null, null, null, null, null)

    protected fun <T> imgly(initial: T, revertStrategy: RevertStrategy): ValueImp<T> =
        ValueImp(initial, null, revertStrategy, true, emptyArray(), null, null, null, null, null)

    /**
     * One value of the model. A value restored from a Parcel replaces the initial one; a list value
     * keeps its instance and takes the restored items.
     */
    inner class ValueImp<T>(
        initial: T,
        val type: Class<*>?,
        val revertStrategy: RevertStrategy,
        val callOnChange: Boolean,
        val eventNames: Array<String>,
        val minValue: Any?,
        val maxValue: Any?,
        val setter: Any?,
        val getter: Any?,
        val sync: Any?
    ) : ReadWriteProperty<Any?, T> {
        internal var current: T = initial
        internal var isChanged = false

        init {
            val index = values.size
            values.add(this)
            val restored = parcelValues?.getOrNull(index)
            if (parcelValues != null && index < parcelValues.size) {
                @Suppress("UNCHECKED_CAST")
                if (initial is MutableList<*> && restored is List<*>) {
                    (initial as MutableList<Any?>).apply { clear(); addAll(restored) }
                } else {
                    current = restored as T
                }
            }
        }

        override fun getValue(thisRef: Any?, property: KProperty<*>): T = current

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            if (current != value) {
                current = value
                isChanged = true
                eventNames.forEach { dispatchEvent(it) }
            }
        }
    }
}
