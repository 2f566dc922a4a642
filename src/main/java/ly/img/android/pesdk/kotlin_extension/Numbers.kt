/*
 * Lower-bound helpers: 3.butMin(5) is 5, and 7.butMin(5) is 7.
 */
package ly.img.android.pesdk.kotlin_extension

/** The value, but at least [min]. */
fun Float.butMin(min: Float) = if (this < min) min else this

fun Long.butMin(min: Long) = if (this < min) min else this

fun Int.butMin(min: Int) = if (this < min) min else this
