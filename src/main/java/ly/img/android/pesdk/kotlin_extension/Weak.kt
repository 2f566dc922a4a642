/*
 * Delegate that holds its value weakly, so the owner does not keep the value alive.
 */
package ly.img.android.pesdk.kotlin_extension

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property that holds its value through a WeakReference. */
fun <T> weak(): ReadWriteProperty<Any?, T?> = object : ReadWriteProperty<Any?, T?> {
    private var reference: WeakReference<T>? = null
    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference?.get()
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        // Setting null drops the reference; a value freed by the garbage collector reads back as
        // null.
        reference = value?.let { WeakReference(it) }
    }
}
