package ly.img.android.pesdk.utils

/** The value limited to [min]..[max]. */
fun Long.clamp(min: Long, max: Long): Long = if (this < min) min else if (this > max) max else this

/** The modulo with the sign of [divisor]. */
fun floorMod(value: Int, divisor: Int): Int = Math.floorMod(value, divisor)
